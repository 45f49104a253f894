/*
 * Feeds fifteen note-pattern cells to an AdapterView, each showing an icon chosen by the current
 * noteNum value and the cell index. noteNum is read from preferences under the key noteNum, with 4
 * passed as the fallback, and setNoteNum can replace it and redraw every cell. A tap highlights
 * the tapped cell through select, which clears all flags and rebinds, and then reports the
 * zero-based position to the main activity's fragment through selectNote. The constructor
 * preselects one cell from its page argument.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalretec.metronome.MainActivity;
import com.zalretec.metronome.R;

import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class NoteAdapter extends BaseAdapter {
    /**
     * Must be a MainActivity, because the click handler casts it to reach the fragment.
     */
    public Context context;
    public LayoutInflater inflater;

    /**
     * The constructor does not set this, so it stays -1 after a page is preselected. The first
     * tap, even on that preselected cell, therefore still calls select.
     */
    public int selectedPosition = -1;
    /**
     * Holds sixteen flags, but getCount shows only fifteen cells, so getView reads only indexes 0
     * to 14.
     */
    public List<Boolean> selected =new ArrayList<Boolean>(){{
        add(false);add(false);add(false);add(false);//0123
        add(false);add(false);add(false);add(false);//4567
        add(false);add(false);add(false);add(false);//891011
        add(false);add(false);add(false);add(false);//12131415
    }};
    public void clearSelection() {
        for (int i = 0; i < selected.size(); i++) {
            selected.set(i, false);
        }
    }
    public int noteNum;
    public NoteAdapter(Context ctx, int page) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        // page must lie in 0 to 15, or set throws IndexOutOfBoundsException.
        this.selected.set(page,true);
        this.noteNum = PrefsHelper.getInt("noteNum",4);
        // Logs the loaded value at error level with an empty tag.
        Log.e("","note = "+noteNum);
    }

    /**
     * notifyDataSetChanged makes getView run again, so every icon switches to the set for the new
     * value.
     */
    public void setNoteNum(int noteNum) {
        this.noteNum = noteNum;
        notifyDataSetChanged();
    }

    /**
     * Each of the four arrays holds fifteen drawables, one per cell, so an index must be 0 to 14.
     */
    public static int[] noteIcons1 = {R.mipmap.icon_note_1_1, R.mipmap.icon_note_1_2, R.mipmap.icon_note_1_3, R.mipmap.icon_note_1_4,
            R.mipmap.icon_note_1_5, R.mipmap.icon_note_1_6, R.mipmap.icon_note_1_7, R.mipmap.icon_note_1_8,
            R.mipmap.icon_note_1_9, R.mipmap.icon_note_1_10, R.mipmap.icon_note_1_11, R.mipmap.icon_note_1_12,
            R.mipmap.icon_note_1_13, R.mipmap.icon_note_1_14, R.mipmap.icon_note_1_15};
    public static int[] noteIcons2 = {R.mipmap.icon_note_2_1, R.mipmap.icon_note_2_2, R.mipmap.icon_note_2_3, R.mipmap.icon_note_2_4,
            R.mipmap.icon_note_2_5, R.mipmap.icon_note_2_6, R.mipmap.icon_note_2_7, R.mipmap.icon_note_2_8,
            R.mipmap.icon_note_2_9, R.mipmap.icon_note_2_10, R.mipmap.icon_note_2_11, R.mipmap.icon_note_2_12,
            R.mipmap.icon_note_2_13, R.mipmap.icon_note_2_14, R.mipmap.icon_note_2_15};
    public static int[] noteIcons4 = {R.mipmap.icon_note_4_1, R.mipmap.icon_note_4_2, R.mipmap.icon_note_4_3, R.mipmap.icon_note_4_4,
            R.mipmap.icon_note_4_5, R.mipmap.icon_note_4_6, R.mipmap.icon_note_4_7, R.mipmap.icon_note_4_8,
            R.mipmap.icon_note_4_9, R.mipmap.icon_note_4_10, R.mipmap.icon_note_4_11, R.mipmap.icon_note_4_12,
            R.mipmap.icon_note_4_13, R.mipmap.icon_note_4_14, R.mipmap.icon_note_4_15};
    public static int[] noteIcons8 = {R.mipmap.icon_note_8_1, R.mipmap.icon_note_8_2, R.mipmap.icon_note_8_3, R.mipmap.icon_note_8_4,
            R.mipmap.icon_note_8_5, R.mipmap.icon_note_8_6, R.mipmap.icon_note_8_7, R.mipmap.icon_note_8_8,
            R.mipmap.icon_note_8_9, R.mipmap.icon_note_8_10, R.mipmap.icon_note_8_11, R.mipmap.icon_note_8_12,
            R.mipmap.icon_note_8_13, R.mipmap.icon_note_8_14, R.mipmap.icon_note_8_15};

    /**
     * Picks the array that matches note and sets the icon at index. For example, note 8 with index
     * 2 shows the third entry of noteIcons8. Any note other than 1, 2, 4 or 8 returns without
     * touching the image, so a reused view keeps its previous icon.
     */
    public final void setNoteIcon(int note, ImageView image,int index){
        int imageResource = 0;
        switch (note){
            case 1:{
                imageResource = noteIcons1[index];
                break;
            }
            case 2:{
                imageResource = noteIcons2[index];
                break;
            }
            case 4:{
                imageResource = noteIcons4[index];
                break;
            }
            case 8:{
                imageResource = noteIcons8[index];
                break;
            }
            default:return;
        }
        image.setImageResource(imageResource);
    }

    public void select(int position) {
        clearSelection();
        selected.set(position, true);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Fixed at fifteen to match the length of the icon arrays, not the size of selected.
        return 15;
    }

    /**
     * getItem and getItemId return placeholders; getView works from the position alone.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public static class NoteViewHolder {
        public ConstraintLayout layout;
        public ImageView iconView;

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // A new holder is built on every call, but when a view is reused it is replaced by the
        // holder stored in the view's tag, so findViewById runs only for newly inflated views.
        NoteViewHolder holder = new NoteViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_note, null);
            holder.layout = convertView.findViewById(R.id.cl_select_note);
            holder.iconView = convertView.findViewById(R.id.iv_note_bg);
            convertView.setTag(holder);
        } else {
            holder = (NoteViewHolder) convertView.getTag();
        }
        setNoteIcon(noteNum,holder.iconView,pos);

        // The selected cell gets one background drawable and every other cell gets another; the
        // rebinding done by select is what moves this highlight.
        holder.layout.setBackgroundResource(selected.get(pos) ? R.drawable.bg_white_6_2 : R.drawable.bg_white_none);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // pos is the position this listener was bound for, and tapping the cell already
                // recorded does nothing.
                if (selectedPosition == pos) return;
                selectedPosition = pos;
                select(pos);
                ((MainActivity) context).zyFragment.selectNote(pos);
            }
        });
        return convertView;

    }

}
