/*
 * Stand-in for RongCloud IMKit's PicturePagerActivity, built in code: swipes through the pictures
 * of the conversation of the "message" extra (a Message with an ImageMessage), starting at that one.
 */
package io.rong.imkit.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PicturePagerActivity extends Activity {
    private final List<Message> pictures = new ArrayList<>();
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Message message = getIntent().getParcelableExtra("message");
        pager = new ViewPager(this);
        pager.setBackgroundColor(0xFF000000);
        setContentView(pager);
        pictures.add(message);
        pager.setAdapter(new Pictures());
        RongIMClient.getInstance().getHistoryMessages(message.getConversationType(), message.getTargetId(), "RC:ImgMsg", -1,
                Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> list) {
                        int at = -1;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getMessageId() == message.getMessageId()) {
                                at = list.size() - 1 - i;
                            }
                        }
                        if (at < 0) {
                            return;
                        }
                        Collections.reverse(list);
                        pictures.clear();
                        pictures.addAll(list);
                        pager.getAdapter().notifyDataSetChanged();
                        pager.setCurrentItem(at, false);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
    }

    private class Pictures extends PagerAdapter {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageMessage content = (ImageMessage) pictures.get(position).getContent();
            Uri uri = content.getLocalPath() != null ? content.getLocalPath() : content.getRemoteUri();
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(container.getContext()).load(uri).into(image);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
