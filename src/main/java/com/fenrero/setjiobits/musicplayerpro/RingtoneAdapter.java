/*
 * Shows a list of Song rows, each with its name, a play/pause icon, a vu meter and a more button,
 * and passes taps to a ringtoneClick listener. The adapter keeps one current position:
 * onBindViewHolder shows the pause icon and a visible meter only on the row at that position, and
 * setCurrentPosition moves it and rebinds all rows. A play tap sends the song's link together with
 * that row's icon and meter, so the listener can change them at once; a more tap sends the whole
 * Song. Row views get the Regular.ttf asset font when they are created.
 */
package com.fenrero.setjiobits.musicplayerpro;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import java.util.ArrayList;

public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.MyViewHolder> {
    /**
     * The caller's list is stored, not copied, so getItemCount follows the caller's changes, but
     * rows redraw only after a notify call.
     */
    private ArrayList<Song> ringtoneArrayList;
    private Context context;
    private ringtoneClick ringtoneClick;
    /**
     * Index of the row drawn as playing, or NO_POSITION when no row is playing.
     */
    private int currentPosition;

    public RingtoneAdapter(Context context, ArrayList<Song> ringtoneArrayList, ringtoneClick ringtoneClick) {
        this.context = context;
        this.ringtoneArrayList = ringtoneArrayList;
        this.ringtoneClick = ringtoneClick;
        // NO_POSITION matches no row, so at first every row shows the play icon.
        currentPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public RingtoneAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_ring_tone_single_item, viewGroup, false);
        // The font is set once per created view, not on each bind, because holders are reused
        // across rows.
        setTypeface(view);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RingtoneAdapter.MyViewHolder holder, int i) {
        // The position read at bind time is captured by both click listeners below, so a tap
        // reports the row as it was when it was bound.
        final int pos = holder.getAdapterPosition();
        // Both branches set the icon and the meter, so a recycled holder never keeps the pause
        // state of the row it showed before.
        if (pos == currentPosition) {
            holder.img_play.setImageResource(R.drawable.pause);
            holder.vumeter.setVisibility(View.VISIBLE);
        } else {
            holder.img_play.setImageResource(R.drawable.play);
            holder.vumeter.setVisibility(View.INVISIBLE);

        }
        // Underscores become spaces, so "my_tone" shows as "my tone".
        holder.txt_ringtoneName.setText(ringtoneArrayList.get(pos).getName().replace("_", " "));
        holder.img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, taps do nothing.
                if (ringtoneClick != null) {
                    try {
                        Song song = ringtoneArrayList.get(pos);
                        ringtoneClick.onOptionClick(pos, song);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.getMessage());
                    }
                }
            }
        });
        holder.img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ringtoneClick != null) {
                    try {
                        String song = ringtoneArrayList.get(pos).getLink();
                        // The row's own icon and meter are passed so the listener can update the
                        // tapped row directly, before any rebind.
                        ringtoneClick.onSongClick(pos, song, holder.img_play, holder.vumeter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return ringtoneArrayList.size();
    }

    /**
     * Rebinds every row, so the old and the new current row both update. Pass NO_POSITION to clear
     * the selection.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_ringtoneName;
        ImageView img_play, img_more;
        VuMeterView vumeter;

        public MyViewHolder(View view) {
            super(view);
            txt_ringtoneName = view.findViewById(R.id.tv_name);
            img_more = view.findViewById(R.id.more);
            img_play = view.findViewById(R.id.play);
            vumeter = view.findViewById(R.id.vumeter);
        }
    }

    /**
     * Walks the view tree depth first. A view that is not a group, or a group with no children,
     * counts as a leaf and gets the font if it is a TextView or Button. A new Typeface is created
     * from the asset for each such leaf.
     */
    public void setTypeface(View view) {
        if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0) {
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(Typeface.createFromAsset(context.getAssets(), "Regular.ttf"));
            } else if (view instanceof Button) {
                ((Button) view).setTypeface(Typeface.createFromAsset(context.getAssets(), "Regular.ttf"));
            }
            return;
        }

        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View childAt = ((ViewGroup) view).getChildAt(i);
            setTypeface(childAt);
        }
    }

    /**
     * Callbacks for row taps: onSongClick for the play icon and onOptionClick for the more button.
     */
    public interface ringtoneClick {
        void onSongClick(int position, String songUrl, ImageView play, VuMeterView vumeter);

        void onOptionClick(int pos, Song mSong);
    }
}
