/*
 * Feeds a Gallery with ad items and scrolls it automatically through AdScrollHandler.
 * AdScrollHandler reads this adapter's gallery and handler fields and re-posts message 30
 * (forward) or 31 (back) every 5 s. Each row shows a title and a close button. Tapping a title
 * opens its URL with an ACTION_VIEW intent and logs a statistics event. Tapping close hides the
 * gallery, cancels both messages and stores the items in user preferences.
 */
package com.baidu.rigel.lxb.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.common.json.JsonMapper;
import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.documents.AdItem;
import com.baidu.rigel.lxb.R;
import com.baidu.statistics.StatisticsAgent;

import java.util.ArrayList;

public class AdGalleryAdapter extends BaseAdapter implements OnClickListener{
	private ArrayList items = new ArrayList();
    
    /**
     * Package-visible so AdScrollHandler can re-post 30 and 31 on it; the no-argument Handler
     * constructor binds it to the Looper of the thread that builds the adapter.
     */
    Handler handler = new AdScrollHandler(this);
    
    private Context context;
    
    /**
     * AdScrollHandler reads the selected position from this gallery and sends it D-pad key events
     * to step it.
     */
    Gallery gallery;
    
    public AdGalleryAdapter(Context context, Gallery gallery) {
	    this.context = context;
	    this.gallery = gallery;
    }
    
    /**
     * The items are copied into the adapter's own list, and null just empties the gallery.
     * Scrolling starts only with at least two items, first stepping after 5 s. A pending step back
     * is dropped, and an extra pending 30 is dropped on the next step.
     */
    public void setItems(ArrayList items) {
		this.items.clear();
		
		// Notifies while the list is empty, so the gallery also learns of the cleared list when
		// items is null.
		this.notifyDataSetChanged();
		
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				AdItem item = (AdItem) items.get(i);
				this.items.add(item);
			}
			
			this.notifyDataSetChanged();
			
			if (this.getCount() >= 2) {
				handler.removeMessages(31);
				handler.sendEmptyMessageDelayed(30, 5000);
			}
		}
    }
    
    @Override
    public int getCount() {
    	return items.size();
    }

	@Override
    public Object getItem(int position) {
		return items.get(position);
    }

	@Override
    public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell items apart.
		return 0;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		View convert = convertView;
		
		if (convert == null) {
		    // Inflated without a parent; a non-null convertView is reused as it is.
		    convert = LayoutInflater.from(context).inflate(R.layout.lxb_6_2_ads_view_item, null);
		}
		
		TextView title = (TextView) convert.findViewById(R.id.ad_title);
		ImageView close = (ImageView) convert.findViewById(R.id.ad_close);
		
		AdItem item = (AdItem) getItem(position);
		
		title.setText(item.getTitle());
		// Only titles tagged with an AdItem react in onClick, so an ad with an empty URL gets no
		// tag and its title opens nothing.
		if (!CommonUtils.isEmpty(item.getUrl())) {
			title.setTag(item);
		}
		title.setOnClickListener(this);
		
		close.setOnClickListener(this);
		
		return convert;
    }

	@Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ad_close:
		    gallery.setVisibility(View.GONE);
		    handler.removeMessages(30);
		    handler.removeMessages(31);
		    // Hiding stops the auto-scroll and saves the current items as JSON under "lxb_key_ads".
		    String value = JsonMapper.getInstance().toJson(this.items);
		    UserPrefs.getShared().save("lxb_key_ads", value);
		    break;
		case R.id.ad_title:
			Object tag = v.getTag();
			if (tag != null && tag instanceof AdItem) {
				AdItem ad = (AdItem) tag;
				
				Intent intent = new Intent();
			    intent.setAction(Intent.ACTION_VIEW);
			    // Parsing the URL or starting the activity can throw, for example when no app
			    // handles the URL; the exception is printed and no statistics event is logged.
			    try {
					intent.setData(Uri.parse(ad.getUrl()));
					context.startActivity(intent);//启动浏览器
					
					StatisticsAgent.onEvent(context, "tag_ad", "", 1);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		default:
			break;
		}
    }
}
