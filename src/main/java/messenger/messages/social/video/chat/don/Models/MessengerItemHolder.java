/*
 * Binds one list row, choosing its content from the runtime class of the bound object: an
 * installed package with a click-usage line, a category string with an optional highlight badge, a
 * game with a remote image, or otherwise a native ad. The type fixed at construction can override
 * that choice, and HighlighterViewLogic supplies the last-open times that decide whether the badge
 * shows. Each bind resets the views it reuses, because RecyclerView hands the same holder to
 * different items.
 */
package messenger.messages.social.video.chat.don.Models;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import messenger.messages.social.video.chat.don.Helper.HighlighterViewLogic;
import messenger.messages.social.video.chat.don.Helper.MobVistaHelper;
import messenger.messages.social.video.chat.don.Helper.PackageHelper;
import messenger.messages.social.video.chat.don.R;

/**
 * Row holder for several item kinds. With type == 1 every item is a game. With type == 100 a native ad
 * is loaded once, when the holder is created.
 */
public class MessengerItemHolder extends RecyclerView.ViewHolder {
    public TextView appName,usage,ad;
    public ImageView appIcon;
    public LinearLayout parent;
    public int type;
    public ImageView highlighter;
    HighlighterViewLogic hvl;
    public MessengerItemHolder(@NonNull View itemView,int type,Context context) {
        super(itemView);
        this.type=type;
        try{
            this.highlighter = itemView.findViewById(R.id.highlighter);
        }catch (Exception e){}

        this.appName=itemView.findViewById(R.id.app_name);
        this.appIcon=itemView.findViewById(R.id.app_icon);
        this.parent=itemView.findViewById(R.id.parentLinear);
        this.usage=itemView.findViewById(R.id.percentageUse);
        this.ad=itemView.findViewById(R.id.ad);
        if(type==100){
            MobVistaHelper.loadNative(itemView.getContext(),appIcon,appName,null,null,ad);
        }
        hvl=new HighlighterViewLogic(context);
    }

    public void bindData(Object object)
    {
        // This branch returns before the highlighter, usage and ad views are touched, so they keep
        // whatever state the layout or an earlier bind left them in.
        if(type==1)
        {
            SingleGame singleGame=(SingleGame)object;
            this.appName.setText(singleGame.getGameName());
            Glide.with(itemView.getContext()).load(singleGame.getGameImg()).into(this.appIcon);
            return;

        }
        else
        {
            try
            {
                // Hiding the badge first clears one left from an earlier bind; the category branch
                // below shows it again only when it is due. The try absorbs the null pointer when
                // the inflated layout has no highlighter view.
                highlighter.setVisibility(View.GONE);
            }
            catch (Exception e)
            {

            }

            if(object instanceof SinglePackage)
            {
                this.usage.setVisibility(View.VISIBLE);
                ad.setVisibility(View.GONE);
                SinglePackage singlePackage=(SinglePackage)object;
                // The icon is looked up through PackageHelper on every bind and stored back on the
                // item before it is displayed.
                singlePackage.setIcon(PackageHelper.getAppDrawable(singlePackage.getPackageName(),itemView.getContext()));
                this.appName.setText(PackageHelper.getAppName(singlePackage.getPackageName(),itemView.getContext()));
                this.appIcon.setImageDrawable(singlePackage.getIcon());
                // The percentage uses integer division: 3 clicks out of a total of 8 gives 3*100/8
                // = 37, shown as "3X (37%)". The zero check keeps an empty total from dividing by
                // zero.
                if(SinglePackage.getTotal_click_counter()!=0)
                    this.usage.setText(singlePackage.getClick_counter()+"X ("+(singlePackage.getClick_counter()*100/SinglePackage.getTotal_click_counter())+"%)");
                    else
                        this.usage.setText(singlePackage.getClick_counter()+"X (0%)");
            }
            else if (object instanceof String)
            {
                // The comparison ignores case, so "News" also matches. Every other string gets the
                // explore icon and the "mobvista" open time.
                String cat = (String)object;
                // highlight a section not opened within the last day
                if (cat.toLowerCase().equals("news")) {
                    appIcon.setImageResource(R.drawable.newsicon);
                    // 24*60*60*1000L is 86,400,000 ms, which is one day.
                    if(System.currentTimeMillis() - hvl.getLastOpenTime("news") > (24*60*60*1000L)){
                        try{
                            this.highlighter.setVisibility(View.VISIBLE);
                        }catch (Exception e){}
                    }
                } else {
                    appIcon.setImageResource(R.drawable.explore_apps_min);
                    if(System.currentTimeMillis() - hvl.getLastOpenTime("mobvista") > (24*60*60*1000L)){
                        this.highlighter.setVisibility(View.VISIBLE);
                    }
                }

                this.usage.setVisibility(View.GONE);
                // The label shows the string as given, not lowercased.
                this.appName.setText(((String) object));
                ad.setVisibility(View.GONE);
            }
            else if(object instanceof SingleGame)
            {
                this.usage.setVisibility(View.GONE);
                SingleGame singleGame=(SingleGame)object;
                this.appName.setText(singleGame.getGameName());
                Glide.with(itemView.getContext()).load(singleGame.getGameImg()).into(this.appIcon);
                ad.setVisibility(View.GONE);
            }
            else
            {
                // This branch is also reached for null, since instanceof is false for null, so a
                // null item renders as an ad row.
                ad.setVisibility(View.VISIBLE);
                this.usage.setVisibility(View.GONE);
                MobVistaHelper.loadNative(itemView.getContext(),appIcon,appName,null,null,ad);

            }
        }
    }

}
