/*
 * Adapter that fills a RecyclerView with hashtag categories, one row per entry of the supplied
 * list. onCreateViewHolder inflates a shared row layout, and the holder caches its icon and label
 * views. onBindViewHolder then matches the entry's name against a fixed set of category names and
 * sets a matching drawable and display label. Each bind also attaches a new ListTagClickListener,
 * given this adapter and the row position, so the listener can reach the adapter's public list and
 * callback fields.
 */
package video.downloader.hdvideodownloader.storysaver.hashtag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listener.hashtag.ListTagClickListener;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.model.Hashtag_Model;

public class ListTagAdapter extends RecyclerView.Adapter<ListTagAdapter.TagViewHolder> {
    /**
     * Context used both to inflate row layouts and to load the category drawables.
     */
    private final Context context;
    /**
     * Backing list, held by reference and public; the row count follows its size, so after
     * changing it callers must notify the adapter before rows update.
     */
    public ArrayList<Hashtag_Model.Data> dataArrayList;

  /**
   * Callback passed in by the creator; it is not invoked within this class, but it is public so
   * code holding the adapter can reach it.
   */
  public final    ListAdapterListener listAdapterListener;

    /**
     * Callback contract that takes a category name and a view.
     */
    public interface ListAdapterListener {
        void onlistSelected(String name, View view);
    }

    /**
     * Stores all three arguments as given, with no copying or checks, so a null list fails on the
     * first getItemCount call.
     */
    public ListTagAdapter(Context context, ArrayList<Hashtag_Model.Data> dataArrayList, ListAdapterListener listAdapterListener) {
        this.context = context;
        this.listAdapterListener = listAdapterListener;
        this.dataArrayList = dataArrayList;
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, and no binding takes place.
        return this.dataArrayList.size();
    }

    @Override
    public void onBindViewHolder(TagViewHolder hashtagViewHolder, int i) {
        // Branches are tried in order, and the first case-insensitive match wins, so "FOOD" and
        // "food" both show the food icon with the label "Food". Labels with an embedded newline
        // wrap onto two lines; for example, "Social/People" shows "Social" above "People". A name
        // that matches no branch leaves the icon and label untouched, so a recycled holder keeps
        // whatever the previous row set.
        if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Popular")) {
            hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_popular_01_new));
            hashtagViewHolder.hashtagtext.setText("Popular");
        } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Family")) {
            hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_family_01_new));
            hashtagViewHolder.hashtagtext.setText("Family");
        } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Social/People")) {
            hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_social_people_01_new));
            hashtagViewHolder.hashtagtext.setText("Social \nPeople");
        } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Holidays / Celebrations")) {
            hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_holiday_celebration_01_new));
            hashtagViewHolder.hashtagtext.setText("Holidays\nCelebration");
        } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Food")) {
            hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_food_01_new));
            hashtagViewHolder.hashtagtext.setText("Food");
        } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Art/Photography")) {
            hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_art_photogrphy_01_new));
            hashtagViewHolder.hashtagtext.setText("Art\nPhotography");
        } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Nature")) {
            hashtagViewHolder.hashtagtext.setText("Nature");
            hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_nature_01_new));
        } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Weather/Seasons")) {
            hashtagViewHolder.hashtagtext.setText("Weather\nSeasons");
            hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_weather_season_01_new));
        } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Animals")) {
            hashtagViewHolder.hashtagtext.setText("Animals");
            hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_animal_01_new));
        } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Celebrities")) {
            hashtagViewHolder.hashtagtext.setText("Celebrities");
            hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_celebrities_01_new));
        } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Follow/Shoutout/Like/Comment")) {
            hashtagViewHolder.hashtagtext.setText("Follow Shoutout\nLike Comment");
            hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_follow_shortcut_01));
        } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Electronics ")) {
            hashtagViewHolder.hashtagtext.setText("Electronics");
            hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_electronics_01_new));
        } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Entertainment")) {
            hashtagViewHolder.hashtagtext.setText("Entertainment");
            hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_entertainment_01_new));
        } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Travel/Active/Sports")) {
            hashtagViewHolder.hashtagtext.setText("Travel Active\nSports");
            hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_travel_active_01));
        } else {
            // Second group of names: Halloween, Christmas and Funny share the generic "other"
            // drawable, and Text Art reuses the art and photography icon.
            if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Halloween")) {
                hashtagViewHolder.hashtagtext.setText("Halloween");
                hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.other));
            } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Christmas")) {
                hashtagViewHolder.hashtagtext.setText("Christmas");
                hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.other));
            } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Funny")) {
                hashtagViewHolder.hashtagtext.setText("Funny");
                hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.other));
            } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Text Art")) {
                hashtagViewHolder.hashtagtext.setText("Text Art");
                hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_art_photogrphy_01_new));
            } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Celebrities")) {
                hashtagViewHolder.hashtagtext.setText("Celebrities");
                hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_celebrities_01_new));
            } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Fashion")) {
                hashtagViewHolder.hashtagtext.setText("Fashion");
                hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_fashion_01_new));
            } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Tiktok")) {
                hashtagViewHolder.hashtagtext.setText("Tiktok");
                hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_tiktok_01_new));
            } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Instagram")) {
                hashtagViewHolder.hashtagtext.setText("Instagram");
                hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_instagram_01_new));
            } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Sports")) {
                hashtagViewHolder.hashtagtext.setText("Sports");
                hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_sports_01_new));
            } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Architecture")) {
                hashtagViewHolder.hashtagtext.setText("Architecture");
                hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_architecture_01_new));
            } else if (this.dataArrayList.get(i).getName().equalsIgnoreCase("Eid")) {
                hashtagViewHolder.hashtagtext.setText("Eid");
                hashtagViewHolder.imageView.setImageDrawable(this.context.getDrawable(R.drawable.ic_eid_01_new));
            }
        }
        // A new listener is created on every bind and captures the position i current at that
        // moment; it receives this adapter, whose public list and listener fields it can use.
        hashtagViewHolder.itemView.setOnClickListener(new ListTagClickListener(this,i));
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView adds the view itself.
        return new TagViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_game_list, parent, false));
    }

    /**
     * Inner class created by the adapter; it looks up both child views once, so each bind only has
     * to set their content.
     */
    public class TagViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView hashtagtext;

        public TagViewHolder(View view) {
            super(view);
            // Both views come from the row layout inflated in onCreateViewHolder; if either id
            // were missing, the field would be null and binding would fail.
            this.imageView = view.findViewById(R.id.icon_latter);
            this.hashtagtext = view.findViewById(R.id.hashtagtext);
        }
    }
}
