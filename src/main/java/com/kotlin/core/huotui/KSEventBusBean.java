/*
 * Defines the event types posted on the event bus. Each is a nested subclass of KSEventBusBean, so
 * a receiver such as MainActivity.onEvent tells them apart with instanceof. Most carry no data and
 * act as plain signals. Follow, VideoLike, Deletevideo and ChooseQrcode carry a flag, an id or a
 * file string in public fields set by their constructors.
 */
package com.kotlin.core.huotui;

import com.base.core.config.EventBusBean;

public class KSEventBusBean extends EventBusBean {

    public static class VideoDown extends KSEventBusBean {
    }

    public static class VideoComent extends KSEventBusBean {

    }

    /**
     * Both fields are public and set once in the constructor. Receivers read success to see
     * whether the follow worked and id to find the entry it applies to.
     */
    public static class Follow extends KSEventBusBean {
        public boolean success;
        public int id;

        public Follow(boolean success, int id) {
            this.success = success;
            this.id = id;
        }
    }

    /**
     * Carries only the outcome flag, with no id to say which item it concerns.
     */
    public static class VideoLike extends KSEventBusBean {
        public boolean success;

        public VideoLike(boolean success) {
            this.success = success;
        }
    }

    /**
     * Carries the id of the video to remove.
     */
    public static class Deletevideo extends KSEventBusBean {
        public int videoId;

        public Deletevideo(int videoId) {
            this.videoId = videoId;
        }
    }

    /**
     * MainActivity.onEvent answers this by moving the pager back to the first tab.
     */
    public static class PublishVideo extends KSEventBusBean {

    }

    public static class RefreshMessageNotice extends KSEventBusBean {

    }

    public static class RefreshHuodou extends KSEventBusBean {

    }

    public static class ChooseQrcode extends KSEventBusBean {
        public String file;

        public ChooseQrcode(String file) {
            this.file = file;
        }
    }

    public static class RefreshDstt extends KSEventBusBean {

    }


    public static class OrderSuccess extends KSEventBusBean {

    }

    public static class RefreshOre extends KSEventBusBean {

    }

    public static class RefreshUserInfo extends KSEventBusBean {

    }


    public static class PayCollectionSuccess extends KSEventBusBean {

    }

    public static class RefreshOrder extends KSEventBusBean {

    }

    public static class FinishAD extends KSEventBusBean {

    }

    public static class ADInside extends KSEventBusBean {

    }

    public static class RefreshMessage extends KSEventBusBean {

    }

    public static class RefreshFlashExchange extends KSEventBusBean {

    }

    public static class RefreshWorksList extends KSEventBusBean {

    }
}
