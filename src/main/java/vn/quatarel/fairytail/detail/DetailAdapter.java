/*
 * Feeds a list view with one page image per row, loading each URL through Fresco. Rows reuse
 * inflated views through a holder kept in the view tag. A tap reports the row's URL and position
 * to an optional listener. setData trims the front of the list it is given before showing it.
 */
package vn.quatarel.fairytail.detail;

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

import vn.quatarel.fairytail.R;

public class DetailAdapter extends BaseAdapter {
    /**
     * getCount tolerates null, but getItem and getView index into this list directly.
     */
    private List<String> mData = new ArrayList<>();
    private OnSelectComicObj mOnSelectComicObj;

    /**
     * Removes up to three items in place from the front of the caller's list: [a,b,c,d,e,f] becomes
     * [d,e,f], and [a,b] becomes [].
     */
    public void setData(List<String> data) {
        // data must not be null, since isEmpty is called on it.
        for (int i = 0; i < 3; i++) {
            if (data.isEmpty()) {
                break;
            }
            data.remove(0);
        }
        // The trimmed list itself is kept, not a copy. Passing the same list again trims it
        // further: six entries become three, then zero.
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnSelectComic(OnSelectComicObj mOnSelectComicObj) {
        this.mOnSelectComicObj = mOnSelectComicObj;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, not content: position 0 gives 1000 and position 5 gives 1005.
        return (position + 1000);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder myViewHolder;
        // The first bind of a row inflates it and caches its child lookups in the tag; recycled
        // rows read them back from there.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
            myViewHolder = new MyViewHolder();
            myViewHolder.flRoot = convertView.findViewById(R.id.ll_root);
            myViewHolder.svComic = convertView.findViewById(R.id.img_comic);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        final String image = mData.get(position);
        // For an empty entry the recycled row is cleared, so it keeps no image or listener from
        // before.
        if (image == null || image.isEmpty()) {
            myViewHolder.flRoot.setOnClickListener(null);
            myViewHolder.svComic.setController(null);
            return convertView;
        }

        // The listener captures this bind's URL and position, and replaces any listener from the
        // row's earlier use.
        myViewHolder.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectComicObj == null) {
                    return;
                }
                mOnSelectComicObj.onSelect(image, position);
            }
        });

        // The request may go all the way to a network fetch. Progressive rendering is off, so the
        // page appears only when fully decoded, and local thumbnail previews are allowed.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image))
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
                .build();
        // Handing over the row's current controller lets Fresco reuse it for the recycled view
        // instead of building a fresh one.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(myViewHolder.svComic.getController())
                .setImageRequest(imageRequest)
                .build();
        myViewHolder.svComic.setController(controller);

        return convertView;
    }

    /**
     * Receives the tapped row's image URL and list position.
     */
    public interface OnSelectComicObj {
        void onSelect(String image, int position);
    }

    class MyViewHolder {
        LinearLayout flRoot;
        SimpleDraweeView svComic;
    }
}
