/*
 * RecyclerView adapter for the chapter rows. Each row shows the title in tvChapter, the subtitle
 * in tvName and the published date in tvDes. Name and chapter text are grey when isSave is true
 * and black otherwise. A row tap passes the bound ChapterObj to an optional OnSelectComicObj.
 * setData only swaps the list reference, so callers must call notifyDataSetChanged themselves, as
 * MainActivity does.
 */
package vn.quatarel.naruto.main;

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
import vn.quatarel.naruto.R;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder>{

    private List<ChapterObj> data = new ArrayList<>();
    private OnSelectComicObj mOnSelectComicObj;

    /**
     * Keeps the caller's list object itself, and a null list gives zero rows.
     */
    public void setData(List<ChapterObj> data) {
        this.data = data;
    }

    public interface OnSelectComicObj{
        void onSelect(ChapterObj chapterObj);
    }

    public void setOnSelectComic(OnSelectComicObj mOnSelectComicObj){
        this.mOnSelectComicObj = mOnSelectComicObj;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comic, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null or empty list binds nothing; getItemCount is 0 in that case anyway.
        if(data == null || data.isEmpty()){
            return;
        }
        final ChapterObj chapterObj = data.get(position);
        // A null entry returns early, and the holder keeps whatever it showed last.
        if(chapterObj == null){
            return;
        }
        // An empty title, subtitle or date clears that text view, so a recycled row shows no
        // other chapter's text.
        if(chapterObj.getTitle() != null && !chapterObj.getTitle().isEmpty()){
            holder.tvChapter.setText(chapterObj.getTitle());
        }else {
            holder.tvChapter.setText("");
        }
        if(chapterObj.getSubTitle() != null && !chapterObj.getSubTitle().isEmpty()){
            holder.tvName.setText(chapterObj.getSubTitle());
        }else {
            holder.tvName.setText("");
        }
        // Both branches set a colour, so a recycled row never keeps grey text from a saved
        // chapter.
        if(chapterObj.isSave()){
            holder.tvName.setTextColor(Color.GRAY);
            holder.tvChapter.setTextColor(Color.GRAY);
        }else {
            holder.tvName.setTextColor(Color.BLACK);
            holder.tvChapter.setTextColor(Color.BLACK);
        }
        if(chapterObj.getPublishedDate() != null && !chapterObj.getPublishedDate().isEmpty()){
            holder.tvDes.setText(chapterObj.getPublishedDate());
        }else {
            holder.tvDes.setText("");
        }
        // Each bind replaces the row's listener with one that captures this row's chapter.
        holder.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSelectComicObj == null){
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
     * Looks up the row's views once for each inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout flRoot;
        TextView tvName;
        TextView tvDes;
        TextView tvChapter;
        LinearLayout rlBackground;
        SimpleDraweeView svComic;

        MyViewHolder(View v) {
            super(v);
            flRoot = v.findViewById(R.id.ll_root);
            tvName = v.findViewById(R.id.tv_name);
            tvDes = v.findViewById(R.id.tv_des);
            tvChapter = v.findViewById(R.id.tv_chapter);
            svComic = v.findViewById(R.id.img_comic);
            rlBackground = v.findViewById(R.id.rl_background);
        }
    }
}
