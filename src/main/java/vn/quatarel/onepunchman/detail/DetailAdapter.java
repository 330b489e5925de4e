/*
 * Shows a list of image URLs, one per row, in an AdapterView such as the zoomable list on the
 * detail screen. Each row loads its URL with Fresco and passes the URL and row position to an
 * optional tap listener. setData replaces the list and triggers a redraw. Recycled rows reuse a
 * holder kept in the view's tag.
 */
package vn.quatarel.onepunchman.detail;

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

import vn.quatarel.onepunchman.R;

public class DetailAdapter extends BaseAdapter {

    /**
     * setData stores the caller's list itself; getCount treats a null list as zero rows.
     */
    private List<String> mData = new ArrayList<>();

    public void setData(List<String> list) {
        mData = list;
        notifyDataSetChanged();
    }

    private OnSelectComicObj mOnSelectComicObj;

    public void setOnSelectComic(OnSelectComicObj onSelectComicObj) {
        mOnSelectComicObj = onSelectComicObj;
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
        // Ids come from the position offset by 1000, so position 3 gets id 1003.
        return 1000 + position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        MyViewHolder viewHolder;
        // Inflates and caches a holder only when there is no row to recycle.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image, viewGroup, false);
            viewHolder = new MyViewHolder();
            viewHolder.flRoot = view.findViewById(R.id.ll_root);
            viewHolder.svComic = view.findViewById(R.id.img_comic);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) view.getTag();
        }

        final String image = mData.get(position);
        // A null or empty URL clears the recycled row's listener and image, so no stale picture or
        // click handler remains.
        if (image == null || image.isEmpty()) {
            viewHolder.flRoot.setOnClickListener(null);
            viewHolder.svComic.setController(null);
            return view;
        }

        // The listener is rebuilt on each bind so that a recycled row reports its own URL and
        // position. The listener field is read at click time.
        viewHolder.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSelectComicObj == null)
                    return;

                mOnSelectComicObj.onSelect(image, position);
            }
        });

        // FULL_FETCH allows loading from any source including the network. Local thumbnails may
        // preview, and the image shows only after it is fully decoded.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image))
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
                .build();

        // Passing the old controller lets Fresco reuse it for the recycled view.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(viewHolder.svComic.getController())
                .setImageRequest(imageRequest)
                .build();
        viewHolder.svComic.setController(controller);

        return view;
    }

    class MyViewHolder {
        SimpleDraweeView svComic;
        LinearLayout flRoot;
    }

    public interface OnSelectComicObj {
        void onSelect(String image, int position);
    }
}
