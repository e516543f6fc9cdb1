/*
 * Builds MainActivity and checks the HomeFragment's view. The banner must have three pages, the
 * first showing home_banner1, and the template list must have five items. Tapping the fourth
 * template must open MobanActivity with type 4, and that screen must highlight the fourth
 * thumbnail. The top-left image and the add button must both open MpeditActivity. imageOf reads
 * which drawable resource an item's ImageView was created from, using Robolectric's record of the
 * resource id.
 */
package com.business.card.edit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.business.card.edit.R;
import com.business.card.edit.activity.MainActivity;
import com.business.card.edit.activity.MobanActivity;
import com.business.card.edit.activity.MpeditActivity;
import com.to.aboomy.pager2banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Works only for positions that are laid out, because findViewHolderForAdapterPosition returns
     * null otherwise; this is why the test scrolls before reading later items.
     */
    private static int imageOf(RecyclerView list, int position, int imageId) {
        ImageView image = list.findViewHolderForAdapterPosition(position).itemView.findViewById(imageId);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bannerTemplatesAndRoutes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getSupportFragmentManager().getFragments().stream()
                .filter(HomeFragment.class::isInstance).findFirst().get().requireView();
        // ViewPager2 keeps its RecyclerView as child 0, so the banner's pages are counted through
        // that list's adapter.
        RecyclerView pages = (RecyclerView) ((Banner) home.findViewById(R.id.banner)).getViewPager2().getChildAt(0);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(R.mipmap.home_banner1, imageOf(pages, 0, R.id.ivBanner));

        RecyclerView list = home.findViewById(R.id.rv);
        assertEquals(5, list.getAdapter().getItemCount());
        // Scrolling to the last item and idling 100 ms lets the list lay out position 3 before its
        // holder is looked up.
        list.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Position 3 shows mb_6 and sends mbtype 4, so neither the image number nor the type
        // equals the list index.
        assertEquals(R.mipmap.mb_6, imageOf(list, 3, R.id.ivTemplate));
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent moban = shadowOf(main).getNextStartedActivity();
        assertEquals(MobanActivity.class.getName(), moban.getComponent().getClassName());
        assertEquals(4, moban.getIntExtra("mbtype", 0));
        RecyclerView thumbnails = Robolectric.buildActivity(MobanActivity.class, moban).setup().get().findViewById(R.id.rv);
        int framed = main.getColor(R.color.app_primary);
        // The thumbnail at index 3, matching mbtype 4, gets the app_primary background, while
        // index 0 gets another colour; both backgrounds must be ColorDrawable or the cast throws.
        assertEquals(framed, ((ColorDrawable) thumbnails.findViewHolderForAdapterPosition(3).itemView.getBackground()).getColor());
        assertNotEquals(framed, ((ColorDrawable) thumbnails.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());

        for (int id : new int[]{R.id.top_bar_left_image, R.id.addButton}) {
            home.findViewById(id).performClick();
            assertEquals(MpeditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
