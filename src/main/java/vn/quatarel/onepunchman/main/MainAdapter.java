/*
 * Binds chapters to RecyclerView rows: each row shows title, subtitle and published date, grays
 * out chapters marked saved, and reports taps through OnSelectComicObj. The list is swapped
 * wholesale via setData, and callers must call notifyDataSetChanged afterwards, as MainActivity
 * does.
 */
package vn.quatarel.onepunchman.main;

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
import vn.quatarel.onepunchman.R;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {

    /**
     * Can become null through setData; getItemCount and onBindViewHolder both treat null as having
     * no rows.
     */
    private List<ChapterObj> data = new ArrayList<>();

    private OnSelectComicObj mOnSelectComicObj;

    /**
     * Stores the caller's list reference as is and triggers no refresh on its own.
     */
    public void setData(List<ChapterObj> data) {
        this.data = data;
    }

    @Override
    public MainAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comic, parent, false);
        return new MainAdapter.MyViewHolder(view);
    }

    public void setOnSelectComic(OnSelectComicObj onSelectComicObj) {
        this.mOnSelectComicObj = onSelectComicObj;
    }

    @Override
    public void onBindViewHolder(final MainAdapter.MyViewHolder holder, int position) {
        // With getItemCount returning 0 for null or empty data, this guard only matters if the
        // list changes without a notify.
        if (data == null || data.isEmpty()) {
            return;
        }

        final ChapterObj chapterObj = data.get(position);
        if (chapterObj == null) {
            return;
        }
        // Null or empty fields clear the view, so a recycled row shows no other chapter's text.
        if (chapterObj.getTitle()!=null&&!chapterObj.getTitle().isEmpty()){
            holder.tvChapter.setText(chapterObj.getTitle());
        }else {
            holder.tvChapter.setText("");
        }
        if (chapterObj.getSubTitle()!=null&&!chapterObj.getSubTitle().isEmpty()){
            holder.tvName.setText(chapterObj.getSubTitle());
        }else {
            holder.tvName.setText("");
        }

        // Color is set in both branches because rows are recycled; saved chapters turn gray, all
        // others black.
        if (chapterObj.isSave()){
            holder.tvName.setTextColor(Color.GRAY);
            holder.tvChapter.setTextColor(Color.GRAY);
        }else {
            holder.tvName.setTextColor(Color.BLACK);
            holder.tvChapter.setTextColor(Color.BLACK);
        }

        if (chapterObj.getPublishedDate()!=null&&!chapterObj.getPublishedDate().isEmpty()){
            holder.tvDes.setText(chapterObj.getPublishedDate());
        }else {
            holder.tvDes.setText("");
        }


        // Reassigned on every bind so the listener captures this position's chapter, not one from
        // an earlier use of the holder.
        holder.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, taps are ignored.
                if (mOnSelectComicObj == null) {
                    return;
                }
                mOnSelectComicObj.onSelect(chapterObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout flRoot;
        TextView tvName;
        TextView tvDes;
        TextView tvChapter;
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
     * Implemented by MainActivity to open the detail screen for the tapped chapter.
     */
    public interface OnSelectComicObj {
        void onSelect(ChapterObj chapterObj);
    }
}
