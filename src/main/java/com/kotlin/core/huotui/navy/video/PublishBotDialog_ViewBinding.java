/*
 * Fills PublishBotDialog's three view fields by id from a source view and sets them back to null
 * on unbind. The one-argument constructor uses the dialog window's decor view as that source.
 */
package com.kotlin.core.huotui.navy.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;

public class PublishBotDialog_ViewBinding implements Unbinder {
    private PublishBotDialog target;

    public PublishBotDialog_ViewBinding(PublishBotDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishBotDialog_ViewBinding(PublishBotDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted field name is used in that error.
        target.tvFabu = Utils.findRequiredViewAsType(source, R.id.tv_fabu, "field 'tvFabu'", TextView.class);
        target.tvZhibo = Utils.findRequiredViewAsType(source, R.id.tv_zhibo, "field 'tvZhibo'", TextView.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        PublishBotDialog target = this.target;
        // A second unbind() throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFabu = null;
        target.tvZhibo = null;
        target.imgClose = null;
    }
}
