/*
 * RecyclerView adapter over chapters. Each row shows a title, subtitle and published date, with
 * grey text for chapters whose saved flag is set. A tap hands the row's chapter to an optional
 * listener. setData only swaps the list reference, so callers call notifyDataSetChanged
 * themselves, as MainActivity does.
 */
package vn.quatarel.fairytail.main;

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
import vn.quatarel.fairytail.R;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {
    private List<ChapterObj> data = new ArrayList<>();
    private OnSelectComicObj mOnSelectComicObj;

    public void setData(List<ChapterObj> data) {
        // Keeps the caller's list reference and does not notify observers.
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comic, parent, false);
        return new MyViewHolder(v);
    }

    public void setOnSelectComic(OnSelectComicObj mOnSelectComicObj) {
        this.mOnSelectComicObj = mOnSelectComicObj;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null or empty list binds nothing; getItemCount returns 0 in those cases anyway.
        if (data == null || data.isEmpty()) {
            return;
        }
        final ChapterObj chapterObj = data.get(position);
        if (chapterObj == null) {
            return;
        }
        // An empty field clears its view, so a recycled row does not keep its earlier text there.
        if (chapterObj.getTitle() != null && !chapterObj.getTitle().isEmpty()) {
            holder.tvChapter.setText(chapterObj.getTitle());
        } else {
            holder.tvChapter.setText("");
        }
        if (chapterObj.getSubTitle() != null && !chapterObj.getSubTitle().isEmpty()) {
            holder.tvName.setText(chapterObj.getSubTitle());
        } else {
            holder.tvName.setText("");
        }
        // Both branches set a colour so a recycled row never keeps the grey of a saved chapter.
        if (chapterObj.isSave()) {
            holder.tvName.setTextColor(Color.GRAY);
            holder.tvChapter.setTextColor(Color.GRAY);
        } else {
            holder.tvName.setTextColor(Color.BLACK);
            holder.tvChapter.setTextColor(Color.BLACK);
        }

        if (chapterObj.getPublishedDate() != null && !chapterObj.getPublishedDate().isEmpty()) {
            holder.tvDes.setText(chapterObj.getPublishedDate());
        } else {
            holder.tvDes.setText("");
        }
        // A new listener per bind captures this row's chapter, so a recycled row reports its
        // current chapter.
        holder.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectComicObj == null) {
                    return;
                }
                mOnSelectComicObj.onSelect(chapterObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Child views are looked up once when the row is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout flRoot;
        TextView tvName, tvDes, tvChapter;
        SimpleDraweeView svComic;
        LinearLayout rlBackground;

        MyViewHolder(View itemView) {
            super(itemView);
            flRoot = itemView.findViewById(R.id.ll_root);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDes = itemView.findViewById(R.id.tv_des);
            tvChapter = itemView.findViewById(R.id.tv_chapter);
            svComic = itemView.findViewById(R.id.img_comic);
            rlBackground = itemView.findViewById(R.id.rl_background);
        }
    }

    /**
     * Receives the chapter of the tapped row.
     */
    public interface OnSelectComicObj {
        void onSelect(ChapterObj chapterObj);
    }
}
