/*
 * Checks two rules of the application's data. The first rule is the music volume: on first launch
 * setVolume applies and saves 80% of the stream maximum, and on later launches it restores the
 * saved value. The second rule is the shipped content: the reading, song, dance, story and food
 * lists must be filled, and their icons, assets and codes must resolve.
 */
package com.quadera.fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.quadera.fashiongirl.models.Category;
import com.quadera.fashiongirl.models.Game;
import com.quadera.fashiongirl.models.GameItem;
import com.quadera.fashiongirl.utils.SaveData;
import com.quadera.fashiongirl.utils.XMLParseUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {
    private final AnnaApplication app = AnnaApplication.getInstance();

    @Test
    public void firstLaunchSavesEightyPercentAndLaterLaunchesRestoreTheSavedVolume() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The cast truncates rather than rounds: a maximum of 15 gives 12.0, which becomes 12.
        int eighty = (int) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.8);

        AnnaApplication.setVolume(app);
        assertEquals(eighty, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(eighty, SaveData.getVolume(app));

        SaveData.saveVolume(app, 5);
        // The stream is moved to 1 first, so that reading 5 afterwards shows setVolume restored
        // the saved value rather than leaving the stream as it was.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        AnnaApplication.setVolume(app);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void shippedDataFillEveryListAndAnUnknownCategoryHasNoItems() throws Exception {
        List<Category> reading = app.getCategoryList();
        assertEquals(3, reading.size());
        // Category ids are the strings "0" to "2". Each must have 12 items and an icon whose file
        // name, with ".png" removed, names a drawable; getIdentifier returns 0 when there is none.
        for (int id = 0; id < 3; id++) {
            assertEquals(12, XMLParseUtil.getCategoryItemById(reading, String.valueOf(id)).size());
            assertTrue(app.getResources().getIdentifier(reading.get(id).getCicon().replace(".png", ""), "drawable",
                    app.getPackageName()) != 0);
        }
        // An id with no matching category yields an empty list, not null or an exception.
        assertTrue(XMLParseUtil.getCategoryItemById(reading, "9").isEmpty());
        assertEquals(9, app.getSongCategoryList().get(0).getCategoryItems().size());
        assertEquals(9, app.getDanceCategoryList().get(0).getCategoryItems().size());
        assertTrue(app.getStoryCategoryList().get(0).getCategoryItems().size() > 0);
        int foods = 0;
        for (Game game : app.getFoodList()) {
            for (GameItem food : game.getGameList()) {
                // open throws if a food's asset file is missing, and parseInt throws if either
                // code is not a decimal integer, so these lines check without asserting.
                app.getAssets().open("food/" + food.getIcon()).close();
                Integer.parseInt(food.getBmone());
                Integer.parseInt(food.getBmtwo());
                foods++;
            }
        }
        assertTrue(foods > 0);
    }
}
