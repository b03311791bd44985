/*
 * Feeds an endlessly looping gallery of recommendation banners: a non-empty list reports
 * Integer.MAX_VALUE items, and each position wraps onto the real list with a modulo. Each banner
 * shows the main picture, and tapping it opens the first sub entry's target through IntentUtil.
 * setData swaps the list and refreshes the view.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.ViewHolder;
import com.lorrenia.mgps.dto.AppBeanMain;
import com.lorrenia.mgps.dto.RecomDatabean;

import java.util.ArrayList;
import java.util.List;

public class MGpapaMainGalleryAdapter extends BaseAdapter {
    private Context context;
    private List<RecomDatabean> RecomDatabeans;

    public MGpapaMainGalleryAdapter(Context context, List<RecomDatabean> RecomDatabeans) {
        super();
        this.context = context;
        // A null list becomes an empty one so getCount reports 0.
        if (RecomDatabeans == null) {
            this.RecomDatabeans = new ArrayList<RecomDatabean>();
        } else {
            this.RecomDatabeans = RecomDatabeans;
        }
    }

    public void setData(List<RecomDatabean> RecomDatabeans){
        if (RecomDatabeans == null) {
            this.RecomDatabeans = new ArrayList<RecomDatabean>();
        } else {
            this.RecomDatabeans = RecomDatabeans;
        }
        // Refreshes the attached view, since the wrapped positions now map onto the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list has to report 0, because the modulo in getView would otherwise divide by
        // zero.
        if (RecomDatabeans.size() == 0) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mgpapamain_gallery_item, parent, false);
        }
        // Wraps the virtual position onto the real list: with 3 banners, position 7 shows banner 7
        // % 3 = 1.
        final RecomDatabean recomDatabean = RecomDatabeans.get(position % RecomDatabeans.size());
        final SimpleDraweeView backSimpleDraweeView = ViewHolder.get(convertView, R.id.intersting_itemback);
        MyImageLoader.load(backSimpleDraweeView,recomDatabean.getMain().getPic_remote());
        backSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sub list is read at tap time; with no sub entries the tap does nothing.
                List<AppBeanMain> appBeanMains=recomDatabean.getSub();
                if(appBeanMains!=null&&appBeanMains.size()>0){
                    AppBeanMain appBeanMain=appBeanMains.get(0);
                    IntentUtil.getInstance().intentActivity(context,appBeanMain.getIntentDataBean());
                }
            }
        });
        return convertView;
    }
}
