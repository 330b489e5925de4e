/*
 * Binds chapter objects to rows in a RecyclerView, showing each chapter's title, subtitle and
 * published date. Chapters marked as saved are drawn in gray and the rest in black. A tap on a row
 * passes that row's ChapterObj to an optional listener. setData swaps the list without notifying
 * the RecyclerView, so the caller has to trigger a refresh afterward.
 */
package vn.quatarel.onepiece.main;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import vn.quatarel.bt.service.response.object.ChapterObj;
import vn.quatarel.onepiece.R;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {

    private OnSelectComicObj mOnSelectComicObj;

    private List<ChapterObj> data = new ArrayList<>();

    /**
     * Stores the given list itself and does not call any notify method.
     */
    public void setData(List<ChapterObj> list) {
        this.data = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_comic, parent, false);
        return new MyViewHolder(itemView);
    }

    public void setOnSelectComic(OnSelectComicObj onSelectComicObj) {
        mOnSelectComicObj = onSelectComicObj;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int i) {
        // With no data the holder is left untouched and keeps whatever it showed before.
        if (data == null || data.isEmpty()) {
            return;
        }

        final ChapterObj chapterObj = data.get(i);
        // A null entry also returns early, leaving the recycled row's earlier text and listener in
        // place.
        if (chapterObj == null)
            return;

        // A blank title, subtitle or date clears that view, so it keeps no text from another
        // chapter.
        if (chapterObj.getTitle() != null && !chapterObj.getTitle().isEmpty()) {
            viewHolder.tvChapter.setText(chapterObj.getTitle());
        } else {
            viewHolder.tvChapter.setText("");
        }

        if (chapterObj.getSubTitle() != null && !chapterObj.getSubTitle().isEmpty()) {
            viewHolder.tvName.setText(chapterObj.getSubTitle());
        } else {
            viewHolder.tvName.setText("");
        }

        // Both branches set a color because holders are recycled; without the black branch, a row
        // reused from a saved chapter would stay gray.
        if (chapterObj.isSave()) {
            viewHolder.tvName.setTextColor(Color.GRAY);
            viewHolder.tvChapter.setTextColor(Color.GRAY);
        } else {
            viewHolder.tvName.setTextColor(Color.BLACK);
            viewHolder.tvChapter.setTextColor(Color.BLACK);
        }
        if (chapterObj.getPublishedDate() != null && !chapterObj.getPublishedDate().isEmpty()) {
            viewHolder.tvDes.setText(chapterObj.getPublishedDate());
        } else {
            viewHolder.tvDes.setText("");
        }

        // A new listener is made on each bind so that it captures this row's chapter and not the
        // chapter of a row this holder showed earlier.
        viewHolder.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSelectComicObj == null)
                    return;

                mOnSelectComicObj.onSelect(chapterObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the row's views once per holder so binding does no view searches.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rlBackground;
        SimpleDraweeView svComic;
        TextView tvName, tvDes, tvChapter;
        LinearLayout flRoot;

        MyViewHolder(View view) {
            super(view);
            flRoot = view.findViewById(R.id.ll_root);
            tvName = view.findViewById(R.id.tv_name);
            tvDes = view.findViewById(R.id.tv_des);
            tvChapter = view.findViewById(R.id.tv_chapter);

            svComic = view.findViewById(R.id.img_comic);
            rlBackground = view.findViewById(R.id.rl_background);
        }
    }

    public interface OnSelectComicObj {
        void onSelect(ChapterObj chapterObj);
    }
}
