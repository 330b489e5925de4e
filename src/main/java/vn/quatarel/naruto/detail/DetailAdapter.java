/*
 * Feeds page-image URLs to the scroll-zoom list in DetailActivity, one Fresco SimpleDraweeView per
 * row. setData trims and stores the list, then refreshes. getView reuses rows through a holder
 * kept in the view tag and builds a Fresco controller for each URL. A row tap passes its URL and
 * position to an optional OnSelectComicObj listener; if none is set, the tap is ignored.
 */
package vn.quatarel.naruto.detail;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import vn.quatarel.naruto.R;

public class DetailAdapter extends BaseAdapter {

    private List<String> mData = new ArrayList<>();
    private DetailAdapter.OnSelectComicObj mOnSelectComicObj;

    /**
     * This trims the caller's list in place: it drops the first three entries, as far as they
     * exist. A 5-item list keeps the last two.
     */
    public void setData(List<String> data) {
        for(int i = 0; i < 3; i ++){
            if(!data.isEmpty())
                data.remove(0);
        }
        // The caller's trimmed list object itself is kept, not a copy. data must not be null,
        // since isEmpty is called on it first.
        this.mData = data;
        notifyDataSetChanged();
    }

    public interface OnSelectComicObj{
        void onSelect(String image, int position);
    }

    public void setOnSelectComic(DetailAdapter.OnSelectComicObj mOnSelectComicObj){
        this.mOnSelectComicObj = mOnSelectComicObj;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are the position offset by 1000, so position 2 gets 1002; they follow position, not
        // content.
        return i + 1000;
    }

    /**
     * Caches a row's view lookups so a recycled row skips findViewById.
     */
    class MyViewHolder {

        LinearLayout flRoot;
        SimpleDraweeView svComic;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
            holder = new MyViewHolder();
            holder.flRoot = v.findViewById(R.id.ll_root);
            holder.svComic = v.findViewById(R.id.img_comic);
            // The holder is stored in the tag; the else branch reads it back from a recycled
            // convertView.
            v.setTag(holder);
            convertView = v;
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        final String image = mData.get(position);
        // Nothing is loaded for a null or empty URL, and the row's old image and listener go.
        if(image == null || image.isEmpty()){
            holder.flRoot.setOnClickListener(null);
            holder.svComic.setController(null);
            return convertView;
        }

        holder.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSelectComicObj == null){
                    return;
                }
                // position and image are captured when the row is bound, so the listener reports
                // the row as it was last bound.
                mOnSelectComicObj.onSelect(image, position);
            }
        });
        Uri uri = Uri.parse(image);
        // The request allows local thumbnail previews and every fetch level up to the network.
        // Progressive rendering is off, so a progressive image is drawn only once it has fully
        // loaded.
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(uri)
                        .setLocalThumbnailPreviewsEnabled(true)
                        .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                        .setProgressiveRenderingEnabled(false)
                        .build();
        // Passing the row's current controller lets Fresco reuse it for the recycled view instead
        // of building from nothing.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(holder.svComic.getController())
                .setImageRequest(imageRequest)
                .build();
        holder.svComic.setController(controller);
        return convertView;
    }
}
