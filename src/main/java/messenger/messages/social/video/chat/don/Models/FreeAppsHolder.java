/*
 * Fills a four-column grid with up to eight shortcut entries when the holder is built. The
 * constructor prefers a JSON array saved in the app's internal files directory. read() loads it as
 * text, org.json parses it into SingleFreeApp entries staged in list, and at most eight of them
 * are copied into singleFreeApps, the list handed to FreeAppsAdapter. When the file is absent, or
 * reading or parsing throws, getSocialApps() parses a built-in JSON string with Gson and adds its
 * first eight entries instead. Each path ends with notifyDataSetChanged so the already attached
 * adapter redraws.
 */
package messenger.messages.social.video.chat.don.Models;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import messenger.messages.social.video.chat.don.Adapter.FreeAppsAdapter;
import messenger.messages.social.video.chat.don.Helper.Constants;
import messenger.messages.social.video.chat.don.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeAppsHolder extends RecyclerView.ViewHolder {
    /**
     * singleFreeApps is the list object given to the adapter and is only ever appended to. list
     * stages the file's entries so the eight-entry cap is applied before anything reaches the
     * adapter.
     */
    ArrayList<SingleFreeApp>singleFreeApps,list;
    String TAG="FreeAppsHolder";
    FreeAppsAdapter adapter;
    /**
     * Holds the built-in JSON text; it is assigned on each getSocialApps call and read only there.
     */
    String socialApps;

    public FreeAppsHolder(@NonNull View itemView) {
        super(itemView);
        try{
         RecyclerView recyclerView=itemView.findViewById(R.id.gameRec);
         // Four columns with vertical scrolling lay out eight entries as two full rows.
         recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(),4,GridLayoutManager.VERTICAL,false));
         singleFreeApps=new ArrayList<>();
         list=new ArrayList<>();

         // The adapter is attached while its list is still empty; entries are added afterwards and
         // announced through notifyDataSetChanged.
         adapter=new FreeAppsAdapter(itemView.getContext(),singleFreeApps,3);
         recyclerView.setAdapter(adapter);

         // The existence check and read() name the same file, because openFileInput resolves plain
         // names inside the internal files directory that isFilePresent builds its path from.
         if(isFilePresent(itemView.getContext())){
             try
             {
                 // Every entry must carry title, webUrl and imageUrl as strings. A missing key
                 // throws JSONException and switches to the built-in list, dropping the entries
                 // parsed before the failure.
                 JSONArray jsonArray = new JSONArray(read(itemView.getContext()));
                 // Example: a file holding twelve valid entries stages twelve here, and the cap
                 // below keeps the first eight. An empty array "[]" stages none and leaves the
                 // grid empty, because the built-in list is loaded only when the file is missing
                 // or something throws.
                 for (int i = 0; i < jsonArray.length() ; i++) {
                     JSONObject jsonObject = jsonArray.getJSONObject(i);
                     SingleFreeApp singleFreeApp = new SingleFreeApp(jsonObject.getString("title"), jsonObject.getString("webUrl"),jsonObject.getString("imageUrl") );
                     list.add(singleFreeApp);
                 }
             }
             catch (JSONException e)
             {
                 // Clearing matters: if the third entry fails, the first two are still in list,
                 // and without this they would be appended after the eight built-in entries by the
                 // copy step below, giving ten cells.
                 list.clear();
                 // Adds eight built-in entries straight to singleFreeApps. Execution then
                 // continues to the copy step with an empty list, so nothing more is added.
                 getSocialApps(itemView.getContext());
             }

         }
         else {
            getSocialApps(itemView.getContext());
         }
         // only the first eight apps are shown
         if(list.size()>8){
            // subList(0,8) covers indices 0 to 7, and addAll copies those element references into
            // singleFreeApps.
            singleFreeApps.addAll(list.subList(0,8));
         } else {
            // With eight or fewer parsed entries, all of them reach the grid.
            singleFreeApps.addAll(list);
         }

         // Needed because the adapter was attached before any entries were added.
         adapter.notifyDataSetChanged();

        }catch(Exception e){
            // Any exception other than JSONException ends here, for example one raised while
            // reading or parsing the file text, and the built-in entries are loaded instead.
            // Entries staged in list are not copied on this path.
            e.printStackTrace();
            getSocialApps(itemView.getContext());


        }

    }

    private String[] listAssetFiles(String path,Context context) {

        try {
            return context.getAssets().list(path);
        } catch (IOException e) {
        }
        return null;
    }

    // fills the grid from the built-in list of apps
    public void getSocialApps(Context context){
        Log.d(TAG, "getSocialApps: get social apps ");
        // Every object must carry title, imageUrl and webUrl. Key order inside an object does not
        // matter to Gson.
        socialApps = "[ " +
                "{     " +
                    "\"title\": \"Facebook\",     " +
                    "\"imageUrl\": \"https://cdn.example/Facebook.png\",     " +
                    "\"webUrl\": \"https://www.facebook.com/\"   " +
                "},"+
                "{     " +
                "\"title\": \"Instagram\",     " +
                "\"imageUrl\": \"https://cdn.example/insta.png\",     " +
                "\"webUrl\": \"https://www.instagram.com/\"   " +
                "},"+
                "{     " +
                "\"title\": \"Messenger\",     " +
                "\"imageUrl\": \"https://cdn.example/Messenger.png\",     " +
                "\"webUrl\": \"https://m.facebook.com/messages\"   " +
                "},"+
                "{     " +
                "\"title\": \"Youtube\",     " +
                "\"imageUrl\": \"https://cdn.example/Youtube.png\",     " +
                "\"webUrl\": \"https://www.youtube.com/\"   " +
                "} "+
                ",{     " +
                "\"title\": \"Omegle\",     " +
                "\"imageUrl\": \"https://play-lh.googleusercontent.com/JfMoM7ANuLh080yrEQD_5YOx-PqM7JQuSp5F6FPJjtvobJbf8S2KNlQoRP6Lo-mdgKBQ=s150-rw\",     " +
                "\"webUrl\": \"https://www.omegle.com/\"   " +
                "},"+
                "{     " +
                "\"title\": \"Google\",     " +
                "\"imageUrl\": \"https://cdn.example/Google.png\",     " +
                "\"webUrl\": \"https://www.google.com/\"   " +
                "}, "+
                "{     " +
                "\"title\": \"Gmail\",     " +
                "\"imageUrl\": \"https://cdn.example/Gmail.png\",     " +
                "\"webUrl\": \"https://mail.google.com/\"   " +
                "},  "+
                " {     " +
                "\"title\": \"Drive\",     " +
                "\"imageUrl\": \"https://cdn.example/GDrive.png\",     " +
                "\"webUrl\": \"https://www.google.com/drive/\"   " +
                "}, "+
                "{     " +
                "\"title\": \"Twitter\",     " +
                "\"imageUrl\": \"https://cdn.example/twitter.png\",     " +
                "\"webUrl\": \"https://twitter.com/\"   " +
                "}, "+
                "{     " +
                "\"title\": \"Quora\",     " +
                "\"imageUrl\": \"https://cdn.example/quora.png\",     " +
                "\"webUrl\": \"https://www.quora.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Spotify\",     " +
                "\"imageUrl\": \"https://cdn.example/Spotify.png\",     " +
                "\"webUrl\": \"https://open.spotify.com/\"   " +
                "},  "+
                " {     " +
                "\"title\": \"Reddit\",     " +
                "\"imageUrl\": \"https://cdn.example/reddit.png\",     " +
                "\"webUrl\": \"https://www.reddit.com/\"   " +
                "}, "+
                "{     " +
                "\"title\": \"Netflix\",     " +
                "\"imageUrl\": \"https://cdn.example/Netflix.png\",     " +
                "\"webUrl\": \"https://www.netflix.com/\"   " +
                "}, "+
                "{     " +
                "\"title\": \"Pinterest\",     " +
                "\"imageUrl\": \"https://cdn.example/pinterest.png\",     " +
                "\"webUrl\": \"https://www.pinterest.com/\"   " +
                "}, "+
                "{     " +
                "\"title\": \"TikTok\",     " +
                "\"imageUrl\": \"https://cdn.example/Tiktok.png\",     " +
                "\"webUrl\": \"https://www.tiktok.com/\"   " +
                "}, "+
                "{     " +
                "\"title\": \"Amazon\",     " +
                "\"imageUrl\": \"https://cdn.example/Amazon.png\",     " +
                "\"webUrl\": \"https://www.amazon.com/\"   " +
                "}, "+
                "{     " +
                "\"title\": \"LinkedIn\",     " +
                "\"imageUrl\": \"https://cdn.example/linkedin.png\",     " +
                "\"webUrl\": \"https://www.linkedin.com/\"   " +
                "}, "+
                "{     " +
                "\"title\": \"Slack\",     " +
                "\"imageUrl\": \"https://cdn.example/SLack.png\",     " +
                "\"webUrl\": \"https://slack.com/\"   " +
                "},  "+
                " {     " +
                "\"title\": \"Telegram\",     " +
                "\"imageUrl\": \"https://cdn.example/Telegram.png\",     " +
                "\"webUrl\": \"https://web.telegram.org/\"   " +
                "},  "+
                " {     " +
                "\"title\": \"Dailymotion\",     " +
                "\"imageUrl\": \"https://cdn.example/Dailymotion.png\",     " +
                "\"webUrl\": \"https://www.dailymotion.com/\"   " +
                "},  "+
                " {     " +
                "\"title\": \"VK\",     " +
                "\"imageUrl\": \"https://cdn.example/VK.png\",     " +
                "\"webUrl\": \"https://vk.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Sharechat\",     " +
                "\"imageUrl\": \"https://cdn.example/Sharechat.png\",     " +
                "\"webUrl\": \"https://sharechat.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Ebay\",     " +
                "\"imageUrl\": \"https://cdn.example/ebay.png\",     " +
                "\"webUrl\": \"https://www.ebay.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Blogger\",     " +
                "\"imageUrl\": \"https://cdn.example/Blogger.png\",     " +
                "\"webUrl\": \"https://www.blogger.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Bing\",     " +
                "\"imageUrl\": \"https://cdn.example/Bing.png\",     " +
                "\"webUrl\": \"https://www.bing.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Aliexpress\",     " +
                "\"imageUrl\": \"https://cdn.example/Aliexpress.png\",     " +
                "\"webUrl\": \"https://www.aliexpress.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Twitch\",     " +
                "\"imageUrl\": \"https://cdn.example/Twitch.png\",     " +
                "\"webUrl\": \"https://www.twitch.tv/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Wordpress\",     " +
                "\"imageUrl\": \"https://cdn.example/Wordpress.png\",     " +
                "\"webUrl\": \"https://wordpress.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Flickr\",     " +
                "\"imageUrl\": \"https://cdn.example/flickr.png\",     " +
                "\"webUrl\": \"https://www.flickr.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"9gag\",     " +
                "\"imageUrl\": \"https://cdn.example/9Gag.png\",     " +
                "\"webUrl\": \"https://9gag.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Hi5\",     " +
                "\"imageUrl\": \"https://cdn.example/Hi5.png\",     " +
                "\"webUrl\": \"https://hi5.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Soundcloud\",     " +
                "\"imageUrl\": \"https://cdn.example/Soundcloud.png\",     " +
                "\"webUrl\": \"https://soundcloud.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Badoo\",     " +
                "\"imageUrl\": \"https://cdn.example/Badoo.png\",     " +
                "\"webUrl\": \"https://badoo.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Classmates\",     " +
                "\"imageUrl\": \"https://cdn.example/Classmates.png\",     " +
                "\"webUrl\": \"https://www.classmates.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Medium\",     " +
                "\"imageUrl\": \"https://cdn.example/Medium.png\",     " +
                "\"webUrl\": \"https://medium.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Buzzfeed\",     " +
                "\"imageUrl\": \"https://cdn.example/BuzzFeed.png\",     " +
                "\"webUrl\": \"https://www.buzzfeed.com/\"   " +
                "}, "+
                " {     " +
                "\"title\": \"Etsy\",     " +
                "\"imageUrl\": \"https://cdn.example/ETSY.png\",     " +
                "\"webUrl\": \"https://www.etsy.com/\"   " +
                "}"+
                "]";
        // Gson fills each SingleFreeApp by matching the JSON keys to field names. The anonymous
        // TypeToken keeps the List element type, which erasure would otherwise lose.
        Gson gson = new GsonBuilder().create();
        Type listType = new TypeToken<List<SingleFreeApp>>(){}.getType();
        List<SingleFreeApp> appsList = gson.fromJson(socialApps, listType);
        // The built-in array holds 37 entries, and only indices 0 to 7 are added, in string order,
        // appended to whatever singleFreeApps already holds. Shortening the string below eight
        // entries would make subList throw IndexOutOfBoundsException.
        singleFreeApps.addAll(appsList.subList(0,8));
        adapter.notifyDataSetChanged();
    }
    public boolean isFilePresent(Context context) {
        // getFilesDir is the app's private internal storage. Only existence is checked here; the
        // content is validated later, during parsing.
        String path = context.getFilesDir().getAbsolutePath() + "/" + Constants.SOCIAL_APPS_JSON_FILE;
        File file = new File(path);
        return file.exists();
    }
    private String read(Context context)
    {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.openFileInput(Constants.SOCIAL_APPS_JSON_FILE))))
        {
            String str;
            StringBuilder buf = new StringBuilder();
            // readLine strips line terminators, so the lines are joined without separators. JSON
            // whitespace between tokens is unaffected by this.
            while ( (str = in.readLine()) != null )
            {
                buf.append(str);
            }

            return buf.toString();
        }
        catch (IOException e)
        {
            // A failed open or read returns null, which the constructor passes to new JSONArray.
            // Whatever that throws is handled by one of the constructor's two catch blocks, and
            // both of them load the built-in list.
            return null;
        }
    }
}
