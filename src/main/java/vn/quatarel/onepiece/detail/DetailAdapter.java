/*
 * Shows a list of image URLs, one image per row, in an AdapterView such as a ListView. Each row
 * loads its URL through Fresco and reports taps to an optional listener, passing the URL and the
 * row position. setData replaces the backing list and triggers a redraw. Rows are recycled: the
 * child views are looked up once when a row is inflated, then read back from the row's tag.
 */
package vn.quatarel.onepiece.detail;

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

import vn.quatarel.onepiece.R;

public class DetailAdapter extends BaseAdapter {

    /**
     * Holds the list passed to setData, not a copy, so a caller's later edits to that list appear
     * after the next refresh.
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
        // A null list counts as zero rows, so the container draws nothing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, not the content, offset by 1000; position 3 gets id 1003.
        return 1000 + position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        MyViewHolder viewHolder;
        // A null view means there is no row to recycle, so one is inflated and its holder stored
        // in the tag; otherwise the cached holder is reused.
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
        // A null or empty URL returns the row with its listener and image cleared.
        if (image == null || image.isEmpty()) {
            viewHolder.flRoot.setOnClickListener(null);
            viewHolder.svComic.setController(null);
            return view;
        }

        // The listener is set again on every bind so a recycled row reports its current URL and
        // position. The listener field is read at click time, so a listener set after binding
        // still receives taps.
        viewHolder.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSelectComicObj == null)
                    return;

                mOnSelectComicObj.onSelect(image, position);
            }
        });

        // FULL_FETCH allows every source down to the network, local thumbnails may show first, and
        // progressive rendering is off, so the image appears only once fully decoded.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image))
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
                .build();

        // Passing the row's old controller lets Fresco reuse it for the recycled view instead of
        // building a new one from scratch.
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
