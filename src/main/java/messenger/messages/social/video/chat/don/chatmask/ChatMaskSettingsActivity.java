/*
 * Lets the user pick the curtain color and its transparency with a ColorSeekBar and stores the
 * choice in the ColorPref preferences that ChatHeadService reads. The screen restores the saved
 * color and the two slider positions. Each slider change is previewed on the prev view and held in
 * the selected fields. All three values are written only when Save is tapped, which also sends a
 * start request to ChatHeadService.
 */
package messenger.messages.social.video.chat.don.chatmask;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.HashMap;

import messenger.messages.social.video.chat.don.Activities.BaseActivity;
import messenger.messages.social.video.chat.don.Helper.AnalyticsManager;
import messenger.messages.social.video.chat.don.R;

public class ChatMaskSettingsActivity extends BaseActivity {

    ColorSeekBar colorSeekBar;
    RelativeLayout prev;
    /**
     * These hold the pending choice. They start as the saved values, so tapping Save without
     * moving a slider writes the same values back.
     */
    Integer selectedColor,selectedColorBarValue,selectedAlphaBarValue;
    Button save;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_mask_settings);

        colorSeekBar = findViewById(R.id.colorSlider);
        prev = findViewById(R.id.prev);
        save = findViewById(R.id.save);

        SharedPreferences sharedPreferences = getSharedPreferences("ColorPref", MODE_PRIVATE);
        // Each key defaults to 0, which this screen reads as nothing saved yet.
        int colorSeekBarValue = sharedPreferences.getInt("colorseekbarvalue", 0);
        int alphaBarValue = sharedPreferences.getInt("alphaBarValue", 0);
        int color = sharedPreferences.getInt("color", 0);

        selectedColor = color;
        selectedAlphaBarValue = alphaBarValue;
        selectedColorBarValue = colorSeekBarValue;

        if(color != 0) {
            prev.setBackgroundColor(color);
        }

        colorSeekBar.setMaxValue(100);
        colorSeekBar.setColors(R.array.material_colors_c);

        // A zero color or zero alpha position counts as unset and is replaced by starting
        // positions 1 and 20. A saved alpha position of 0 therefore comes back as 20.
        if(color != 0) {
            colorSeekBar.setColorBarValue(colorSeekBarValue);
        }else {colorSeekBar.setColorBarValue(1);}      // initial color position

        if(alphaBarValue != 0) {
            colorSeekBar.setAlphaBarValue(alphaBarValue);
        }else {colorSeekBar.setAlphaBarValue(20);}     // initial alpha position

        colorSeekBar.setShowAlphaBar(true);

        colorSeekBar.setBarHeight(10);
        colorSeekBar.setThumbHeight(40);
        colorSeekBar.setBarMargin(0);

        // Called for each slider change. It only updates the preview and the pending values, and
        // resetting the button text to SAVE shows that the change is not yet stored.
        colorSeekBar.setOnColorChangeListener((colorBarPosition, alphaBarPosition, newColor) -> {

            Bundle bundleClick = new Bundle();
            bundleClick.putString("Explore_Chat_Mask_click", "choose colorslider 1");
            AnalyticsManager.logEvent("Home_Click_Explore_Chat_Mask", bundleClick);
            HashMap<String, Object> map = new HashMap<>();
            map.put("Explore_Chat_Mask_click", "choose colorslider 1");
            AnalyticsManager.pushCTEventWithParams("Home_Click_Explore_Chat_Mask", map);

            selectedColor = newColor;
            selectedAlphaBarValue = alphaBarPosition;
            selectedColorBarValue = colorBarPosition;

            prev.setBackgroundColor(newColor);

            save.setText("SAVE");

        });

        save.setOnClickListener(v -> {

            Bundle bundleClick = new Bundle();
            bundleClick.putString("Explore_Chat_Mask_click", "Save");
            AnalyticsManager.logEvent("Home_Click_Explore_Chat_Mask", bundleClick);
            HashMap<String, Object> map = new HashMap<>();
            map.put("Explore_Chat_Mask_click", "Save");
            AnalyticsManager.pushCTEventWithParams("Home_Click_Explore_Chat_Mask", map);

            SharedPreferences preferences = getSharedPreferences("ColorPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // The pending Integer fields are unboxed here; they are never null because onCreate
            // fills them from ints.
            editor.putInt("color", selectedColor);
            editor.putInt("colorseekbarvalue", selectedColorBarValue);
            editor.putInt("alphaBarValue", selectedAlphaBarValue);
            // apply writes to disk in the background, but the in-memory preferences hold the new
            // values at once, so the service started below reads the new color.
            editor.apply();

            save.setText("SAVED");

            Toast.makeText(getApplicationContext(),"Settings saved", Toast.LENGTH_LONG).show();

            // When the curtain service is not running, this start shows the curtain with the new
            // color. If it is still running, a second start stops it.
            Intent serviceIntent = new Intent(this, ChatHeadService.class);
            startService(serviceIntent);
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
