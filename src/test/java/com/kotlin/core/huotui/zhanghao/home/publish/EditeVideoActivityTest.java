package com.kotlin.core.huotui.zhanghao.home.publish;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.Wait;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.bean.VideoBean;
import com.kotlin.core.huotui.navy.setting.HehuorenActivity;
import com.kotlin.core.huotui.navy.video.PublishBotDialog;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import static com.kotlin.core.huotui.zhanghao.home.VideoDetailFragmentTest.videos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditeVideoActivityTest extends ServerTest {

    /** From the publish dialog's 发布 through the video picker (its result handed in) to the edit page. */
    private EditeVideoActivity openWithPickedVideo() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PublishBotDialog dialog = new PublishBotDialog(home);
        dialog.show();
        dialog.findViewById(R.id.tv_fabu).performClick();
        Intent toPage = shadowOf(home).getNextStartedActivity();
        HehuorenActivity page = Robolectric.buildActivity(HehuorenActivity.class, toPage).setup().get();

        File video = File.createTempFile("pick", ".mp4");
        Files.write(video.toPath(), new byte[4096]);
        LocalMedia media = new LocalMedia();
        media.setPath(video.getAbsolutePath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        Intent toEdit = shadowOf(page).getNextStartedActivity();
        assertEquals(video.getAbsolutePath(), toEdit.getStringExtra("intent_path"));
        return Robolectric.buildActivity(EditeVideoActivity.class, toEdit).setup().get();
    }

    @Test
    public void topicCompletesAndPublishGoesToTheOwnersWorks() throws Exception {
        login("13800000001");
        EditeVideoActivity activity = openWithPickedVideo();
        activity.edtDes.setText("看海 #美");
        Wait.until(() -> activity.adapter.getData().contains("美食"));

        RecyclerView topics = activity.rvTopic;
        topics.measure(0, 0);
        topics.layout(0, 0, 1000, 2000);
        topics.findViewHolderForAdapterPosition(activity.adapter.getData().indexOf("美食")).itemView.performClick();
        assertEquals("看海 #美食", activity.edtDes.getText().toString());

        activity.tvFabu.performClick();
        Wait.until(activity::isFinishing);
        List<VideoBean> works = videos("user_id", 1);
        assertEquals("看海 #美食", works.get(0).getIntro());
        assertTrue(server.uploadedFile(works.get(0).getUrl()) != null);
    }

    @Test
    public void emptyDescriptionIsRefused() throws Exception {
        login("13800000001");
        int works = videos("user_id", 1).size();
        EditeVideoActivity activity = openWithPickedVideo();
        activity.tvFabu.performClick();
        assertEquals("请输入视频描述", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals(works, videos("user_id", 1).size());
    }
}
