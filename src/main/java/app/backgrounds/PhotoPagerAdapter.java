/*
 * Feeds the viewer's ViewPager one ImageView per saved picture, loaded by Glide from
 * AppConstants.imagePaths, and adds or removes those views as the user pages.
 */
package app.backgrounds;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import app.constants.AppConstants;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoViewActivity;

import java.io.File;

/**
 * The viewer's pages: page i shows AppConstants.imagePaths.get(i), the order share and delete
 * index by the pager's current item.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    public final PhotoViewActivity activity;

    public PhotoPagerAdapter(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return AppConstants.imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a view matches its key by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        Glide.with(activity).load(new File(AppConstants.imagePaths.get(position))).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the ImageView made in instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }
}
