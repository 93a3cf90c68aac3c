/*
 * Lists TV archive videos as RecyclerView rows with a title and a thumbnail, and opens the item's
 * link in an outside viewer on tap. The video id is pulled from the link and used to build the
 * thumbnail URL. That URL then drives the same ApplicationUtil lookup and ImageLoadTask fallback
 * as the other list adapters.
 */
package com.app.gtabusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.pojo.TVArchive;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.ImageLoadTask;

import java.util.ArrayList;

public class TVArchiveAdapter extends RecyclerView.Adapter<TVArchiveAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference from the constructor and read directly by binding and getItemCount.
     */
    private ArrayList<TVArchive> tVArchiveList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle, tvDescription;
        private ImageView ivThumbnail;
        private LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDescription = view.findViewById(R.id.tvDescription);
            ivThumbnail = view.findViewById(R.id.ivThumbnail);
            linearLayout = view.findViewById(R.id.linearLayout);
        }

    }

    public TVArchiveAdapter(Context context, ArrayList<TVArchive> tVArchiveList) {
        this.tVArchiveList = tVArchiveList;
        this.context = context;
    }

    @Override
    public TVArchiveAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_archive, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final TVArchive tVArchive = tVArchiveList.get(position);

        // Declared final so the click lambda below can capture it.
        final String link = tVArchive.getLink();
        // The video id follows the "=" in the watch link
        String[] splitURL = link.split("=");
        // For "x?v=abc" the parts are "x?v" and "abc", so the id is "abc". A link with no "=", such
        // as the short "https://youtu.be/abc", has its id as the last path segment.
        final String videoId = splitURL.length > 1 ? splitURL[1] : Uri.parse(link).getLastPathSegment();

        holder.tvTitle.setText(tVArchive.getTitle());

        // Every row asks for the same thumbnail file name; only the video id differs between rows.
        String imageUrl = "https://i.ytimg.com/vi/" + videoId + "/mqdefault.jpg";
        if (imageUrl.length() > 0) {

            // Cached bitmaps are keyed by the Base64 form of the image URL
            String encodedImage = Base64.encodeToString(imageUrl.getBytes(), Base64.NO_PADDING);
            // The key is built from the full thumbnail URL, so two items with the same video id
            // share one cached bitmap.
            Bitmap bitmap = ApplicationUtil.getImage(encodedImage);

            if (bitmap == null) {
                // A recycled row shows no previous thumbnail while this one loads
                holder.ivThumbnail.setImageDrawable(null);
                ImageLoadTask imageLoadTask = new ImageLoadTask(imageUrl, holder.ivThumbnail);
                imageLoadTask.execute();
            } else {
                // On a hit, the stored bitmap replaces whatever the recycled view showed before.
                holder.ivThumbnail.setImageBitmap(bitmap);
            }
        }

        // A tap opens the original link, not the thumbnail. ACTION_VIEW leaves the choice of app
        // to the system.
        holder.linearLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    context.startActivity(intent);
                }
        );
    }

    @Override
    public int getItemCount() {
        return tVArchiveList.size();
    }

}
