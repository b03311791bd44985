/*
 * Fills a grid of head-portrait choices from HeadPortraitTable rows. Each cell uses the
 * choose_grid_item layout, with a ViewHolder kept in the view's tag. Position 0 is handled
 * separately: it shows a background resource taken from the row's id instead of a loaded picture.
 * For the other positions, a check mark goes on the item whose picture equals headPortraitTable.
 * Once setSelectIcon has stored a position above zero, that position's check mark takes
 * precedence. The isSelected constructor argument is never read.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.customview.SquareLayout;
import com.lorrenia.mgps.db.tables.HeadPortraitTable;

import java.util.List;

public class ChooseAdapter extends BaseAdapter {
    class ViewHolder {

        SimpleDraweeView itemImage;
        SquareLayout itemLayout;
        ImageView itemImageChoice;

    }

    private Context context;

    private List<HeadPortraitTable> lists;
    /**
     * Grid position picked by the user; zero or less means nothing is picked. Position 0 can never
     * be marked this way, because setSelectIcon ignores it.
     */
    private int selectIcon = 00;
    private String headPortraitTable;
    String TAG = getClass().getSimpleName();

    public ChooseAdapter(Context _context, List<HeadPortraitTable> datas,
                         String headPortraitTable, boolean isSelected) {
        context = _context;
        lists = datas;
        this.headPortraitTable = headPortraitTable;


    }

    @Override
    public int getCount() {

        return lists.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers have to index
     * the list directly.
     */
    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            // 加载布局
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.choose_grid_item, null);

            // 实例化控件
            viewHolder.itemImage = (SimpleDraweeView) convertView
                    .findViewById(R.id.itemImage);
            viewHolder.itemLayout = (SquareLayout) convertView
                    .findViewById(R.id.itemLayout);
            viewHolder.itemImageChoice = (ImageView) convertView
                    .findViewById(R.id.itemImageChoice);
            // Stores the holder so recycled views skip the findViewById lookups.
            convertView.setTag(viewHolder);

        } else {
            // 优化ListView,判断是否有缓存
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Row 0's id is used as a drawable resource id. Its image and check mark are cleared
        // because a recycled view may still carry another position's picture.
        if (position == 0) {
            viewHolder.itemLayout.setBackgroundResource(lists.get(position)
                    .getId());
            viewHolder.itemImage.setImageURI((Uri) null);
            viewHolder.itemImageChoice.setBackgroundResource(0);
        } else {
            // Clears the background a view may keep from being used at position 0.
            viewHolder.itemLayout.setBackgroundResource(0);
            MyImageLoader.load(viewHolder.itemImage,
                    lists.get(position).getHead_portrait_pic());
            // Example: if headPortraitTable equals row 3's picture URL, row 3 gets icon_checked
            // and every other row's mark is cleared.
            if (StringUtils.isNotEmpty(headPortraitTable)
                    && StringUtils.isNotEmpty(lists.get(position).getHead_portrait_pic())) {
                if (headPortraitTable.equals(lists.get(position).getHead_portrait_pic())) {
                    viewHolder.itemImageChoice
                            .setBackgroundResource(R.drawable.icon_checked);
                } else {
                    viewHolder.itemImageChoice.setBackgroundResource(0);
                }
            } else {


                // setBackground is available from API 16; older versions use setBackgroundDrawable
                // with the same drawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    viewHolder.itemImageChoice.setBackground(new ColorDrawable(
                            0x000000));
                } else {
                    viewHolder.itemImageChoice
                            .setBackgroundDrawable(new ColorDrawable(0x000000));
                }

            }
            // This overrides the URL match above. With selectIcon 5, only position 5 shows the
            // check mark, even if another row matched headPortraitTable.
            if (selectIcon > 0) {
                if (selectIcon == position) {
                    viewHolder.itemImageChoice
                            .setBackgroundResource(R.drawable.icon_checked);

                } else {
                    try {
                        if (Build.VERSION.SDK_INT >= 16) {
                            viewHolder.itemImageChoice
                                    .setBackground(new ColorDrawable(0x000000));
                        } else {
                            viewHolder.itemImageChoice
                                    .setBackgroundDrawable(new ColorDrawable(
                                            0x000000));
                        }
                    } catch (Exception e) {

                    }
                }
            }

        }
        return convertView;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    /**
     * Takes a grid position, not a resource id. Values of zero or below are ignored, so the
     * selection cannot be cleared through this method. notifyDataSetChanged redraws every cell.
     */
    public void setSelectIcon(int imageId) {
        if (imageId > 0) {
            selectIcon = imageId;
            notifyDataSetChanged();
        }
    }
}
