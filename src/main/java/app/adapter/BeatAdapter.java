/*
 * Shows sixteen numbered beat cells in a RecyclerView, labelled 1 to 16, with at most one of them
 * highlighted. A tap on a cell records its position and calls select, which resets the flags and
 * rebinds every cell so only that label takes the highlight color. The tap then passes the
 * zero-based position to the main activity's fragment through selectBeat. The flag list is both
 * the selection state and the item count, so its size decides how many cells appear.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalretec.metronome.MainActivity;
import com.zalretec.metronome.R;

import app.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

public class BeatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Must be a MainActivity, because the click handler casts it to reach the fragment.
     */
    public Context context;
    /**
     * One flag per cell. getItemCount returns the size of this list, so these sixteen entries fix
     * both the number of cells and the valid positions 0 to 15.
     */
    public List<Boolean> selected =new ArrayList<Boolean>(){{
        add(false);add(false);add(false);add(false);//0123
        add(false);add(false);add(false);add(false);//4567
        add(false);add(false);add(false);add(false);//891011
        add(false);add(false);add(false);add(false);//12131415
    }};

    public BeatAdapter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Last tapped position. It starts at -1 so the first tap on any cell goes through, and a
     * repeated tap on the same cell is ignored.
     */
    public int selectedPosition = -1;

    public void clearSelection() {
        for (int i = 0; i < selected.size(); i++) {
            selected.set(i, false);
        }
    }
    /**
     * A position outside 0 to 15 makes the list throw IndexOutOfBoundsException.
     * notifyDataSetChanged rebinds every cell, so the previously highlighted label is recolored as
     * well.
     */
    public void select(int position) {
        clearSelection();
        selected.set(position, true);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return selected.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BeatViewHolder itemHolder = (BeatViewHolder) holder;
        // Labels are one-based: position 0 shows 1 and position 15 shows 16.
        int index = position + 1;
        itemHolder.numberView.setText(index+"");
        itemHolder.numberView.setTextColor(selected.get(position) ? 0xFFC19A5E : 0xFF7E7E7E);
        itemHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the value captured when this cell was bound, which stays correct
                // because the list never reorders and select rebinds every cell.
                if (selectedPosition == position) return;
                selectedPosition = position;
                select(position);
                ((MainActivity) context).zyFragment.selectBeat(position);


            }
        });
        // 设置间距或样式
        if (getItemCount() > 3 && position == getItemCount() - 1) {
            // With sixteen cells the condition holds only for position 15, which gets a 20 dp
            // right margin converted to pixels.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) itemHolder.layout.getLayoutParams();
            lp.setMargins(0, 0, SizeUtil.dpToPx(20.0F), 0);
            itemHolder.layout.setLayoutParams(lp);
        }else {
            // Resetting to zero matters because a recycled view may still carry the margin it had
            // as the last cell.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) itemHolder.layout.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            itemHolder.layout.setLayoutParams(lp);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_select_beat, parent, false);
        return new BeatViewHolder(view);
    }

    public class BeatViewHolder extends RecyclerView.ViewHolder{
        public ConstraintLayout layout;
        public TextView numberView;

        public BeatViewHolder(@NonNull View itemView) {
            super(itemView);
            this.layout = itemView.findViewById(R.id.ll_item_record);
            this.numberView = itemView.findViewById(R.id.tv_home_top_num);
        }
    }
}
