/*
 * Binds a list of Ringtone objects to rows of a RecyclerView. Whenever MainActivity.playlistActif
 * is set, every row uses a compact list layout, and otherwise a card layout. Each bind fills in
 * the title, an optional asset image, the repeat marker, a play or stop icon with a matching title
 * background, and the formatted duration. Clicks on the play and option buttons go to the single
 * ItemClickCallback, which gets the row position and the clicked view.
 */
package com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.MainActivity;
import com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.R;
import com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline.model.Ringtone;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RingtoneCardRecyclerViewAdapter extends RecyclerView.Adapter<RingtoneCardRecyclerViewAdapter.ViewHolder> {
    private List<Ringtone> ringtoneList;
    private LayoutInflater inflater;
    /**
     * Scratch field that each bind overwrites, so it only holds the ringtone for the bind that is
     * currently running.
     */
    private Ringtone ringtone;
    private ItemClickCallback itemClickCallback;

    private Context context;



    public RingtoneCardRecyclerViewAdapter(ArrayList<Ringtone> objects, Context context) {
        this.ringtoneList = objects;
        inflater = LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, chosen from the shared static flag, so switching the
        // mode only changes layouts for holders created after the switch.
        return MainActivity.playlistActif ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return ringtoneList.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView;
        // Type 1 gets the list row, and any other value, in practice 2, gets the card row.
        if (viewType == 1) {
            convertView = inflater.inflate(R.layout.main_list_row, parent, false);
        } else {
            convertView = inflater.inflate(R.layout.main_card_row, parent, false);
        }
        return new ViewHolder(convertView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle, tvDuration;
        private ImageView ivRepeat, ivRingtone;

        private ImageButton ibPlayer, ibOption;
        private View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.ivRepeat=(ImageView)itemView.findViewById(R.id.ivRepeat);
            this.ivRingtone=(ImageView)itemView.findViewById(R.id.ivRingtone);
            this.ibPlayer = (ImageButton) itemView.findViewById(R.id.ibPlayer);
            this.ibOption = (ImageButton) itemView.findViewById(R.id.ibOption);
            this.tvDuration = (TextView) itemView.findViewById(R.id.tvDuration);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);

            ibPlayer.setOnClickListener(this);
            ibOption.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both buttons forward the same arguments, so the callback has to tell them apart by
            // the view's id.
            if (v.getId() == R.id.ibPlayer) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a data change
                // is still waiting for layout, and this value is passed through unchecked.
                itemClickCallback.onItemClick(getAdapterPosition(), v);
            } else if (v.getId() == R.id.ibOption) {
                itemClickCallback.onItemClick(getAdapterPosition(), v);
            }

        }

    }

    public interface ItemClickCallback {
        void onItemClick(int p, View v);
    }

    /**
     * Clicks use the callback with no null check, so it has to be set before any row can be
     * clicked.
     */
    public void setItemClickCallback(final ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    public void onBindViewHolder( final ViewHolder holder, int position) {
        ringtone = ringtoneList.get(position);
        // the image loads asynchronously, so keep the ringtone bound to this holder
        final Ringtone boundRingtone = ringtone;

        holder.tvTitle.setText(ringtone.getTitle());


        // A null or empty image name skips loading entirely.
        if (ringtone.getImage() != null && !ringtone.getImage().equals("")) {
            holder.ivRingtone.setVisibility(View.VISIBLE);
            Picasso.with(context).load("file:///android_asset/images/" + ringtone.getImage()).into(holder.ivRingtone, new Callback() {
                @Override
                public void onSuccess() {
                    if(boundRingtone.isPlaying()){

                        Animation animationScaleUp = AnimationUtils.loadAnimation(context, R.anim.popin);

                        AnimationSet aniSet = new AnimationSet(true);

                        aniSet.addAnimation(animationScaleUp);

                        holder.ivRingtone.startAnimation(aniSet);
                    }
                }

                @Override
                public void onError() {

                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so rows with and without an
            // image stay aligned.
            holder.ivRingtone.setVisibility(View.INVISIBLE);
        }


        if (MainActivity.playlistActif) {
            // The option button is hidden in playlist mode.
            holder.ibOption.setVisibility(View.GONE);
        }

        if(ringtone.isRepeated()){
            holder.ivRepeat.setVisibility(View.VISIBLE);
        }else {
            holder.ivRepeat.setVisibility(View.GONE);

        }

        if (ringtone.isPlaying()) {
            holder.ibPlayer.setImageResource(R.drawable.ic_stop_black_72dp);
            holder.tvTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.title_ringtone_actif_background));
        } else {
            holder.ibPlayer.setImageResource(R.drawable.ic_play_arrow_72dp);
            holder.tvTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.title_ringtone_background));
        }

        // For example, 125000 ms shows as 02:05. Minutes don't wrap at 60, so 3725000 ms shows as
        // 62:05. A duration of zero or less hides the field.
        if (ringtone.getDuration() > 0) {

            // Integer division truncates, so 1999 ms gives 0 minutes and 1 second and shows as
            // 00:01.
            int seconds = ringtone.getDuration() / 1000 % 60 ;
            int minutes = ringtone.getDuration() / (1000*60);
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(String.format(Locale.US, "%02d:%02d", minutes, seconds));
        } else {
            holder.tvDuration.setVisibility(View.GONE);
        }
    }


}
