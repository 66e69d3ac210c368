/*
 * Shows a list of UpdatePic items in a RecyclerView, either as an "add" tile or as an image tile
 * with upload progress, retry, doubt and delete actions. The caller hands over the list with
 * setData. getItemViewType then picks each row's tile kind from the item's type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it and wires its
 * clicks. User actions go out through listeners the caller sets: OnOperateFollowUpVisitMonitor for
 * add and delete, OnChongShi for a failed upload, IDoubt for images whose approval status is 2,
 * and IOcrItem for other image taps. The add tile's icon is chosen when its holder is created, so
 * setDoubtIcon affects only holders created after the call.
 */
package com.chen.parsecolumnlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.entity.MenuList;
import com.chen.parsecolumnlibrary.entity.UpdatePic;
import com.chen.parsecolumnlibrary.tools.GetImageCacheAsyncTask;

import java.util.ArrayList;

public class AddNewFollowUpVisitRecyleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context = null;
    /**
     * View type codes: getItemViewType returns addType for items whose getType() is 1 and
     * imagetype for every other item.
     */
    private final int addType = 0;
    private final int imagetype = 1;
    private ArrayList<UpdatePic> updatePics = null;
    /**
     * Picks the add tile's icon when its holder is created; it has no effect on holders that
     * already exist.
     */
    private boolean doubtFlag = false;
    /**
     * Gates delete clicks. It is true by default, so deletes are forwarded until setClose(false)
     * is called.
     */
    private boolean isClose = true;

    private OnOperateFollowUpVisitMonitor onOperateFollowUpVisitMonitor = null;

    private OnChongShi onChongShi = null;
    private IDoubt iDoubt = null;
    private IOcrItem iOcrItem;
    int count = 0;


    public AddNewFollowUpVisitRecyleryAdapter(Context context) {
        this.context = context;
    }

    public void setDoubtIcon(boolean doubtFlag) {
        this.doubtFlag = doubtFlag;
    }

    public void setiOcrItem(IOcrItem iOcrItem) {
        this.iOcrItem = iOcrItem;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public interface IOcrItem {
        void onItem(ArrayList<UpdatePic> updatePics, int position);
    }

    public interface IDoubt {
        void onDoubt(int position);
    }

    public IDoubt getiDoubt() {
        return iDoubt;
    }

    public void setiDoubt(IDoubt iDoubt) {
        this.iDoubt = iDoubt;
    }

    public void setOnChongShi(OnChongShi onChongShi) {
        this.onChongShi = onChongShi;
    }

    /**
     * follow up visit 操作监听
     */
    public interface OnOperateFollowUpVisitMonitor {

        /**
         * 删除follow up visit 监听
         */
        public abstract void onDelete(int id, int position);

        /**
         * 添加follow up visit 监听
         */
        public abstract void onAdd(int id, int position);

    }

    public interface OnChongShi {
        void onPushZhon(UpdatePic path);
    }

    public void setOnOperateFollowUpVisitMonitor(OnOperateFollowUpVisitMonitor onOperateFollowUpVisitMonitor) {
        this.onOperateFollowUpVisitMonitor = onOperateFollowUpVisitMonitor;
    }


    /**
     * Keeps the caller's list reference and redraws every row. Later edits to that same list show
     * only after another notify call.
     */
    public void setData(ArrayList<UpdatePic> updatePics) {
        this.updatePics = updatePics;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case addType:
                view = LayoutInflater.from(context).
                        inflate(R.layout.item_addfollowup_doctorrecyclerview_layout, parent, false);
                viewHolder = new AddFollowUpVisitViewHoler(view);
                // The doubt variant of the add icon is used when setDoubtIcon(true) was called
                // before inflation.
                if (doubtFlag) {
                    ((AddFollowUpVisitViewHoler) viewHolder).iv_pushimage.setImageResource(R.mipmap.doubt_add);
                } else {
                    ((AddFollowUpVisitViewHoler) viewHolder).iv_pushimage.setImageResource(R.mipmap.addimage);
                }
                break;
            case imagetype:
                view = LayoutInflater.from(context).
                        inflate(R.layout.item_showimagfollowup_doctorrecyclerview_layout2, parent, false);
                viewHolder = new ShowFollowUpVisitViewHoler(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ShowFollowUpVisitViewHoler) {
            final UpdatePic updatePic = updatePics.get(position);
            final ShowFollowUpVisitViewHoler showFollowUpHoler = (ShowFollowUpVisitViewHoler) holder;
            Log.i("jsc", updatePic.getProgress() + "onBindViewHolder状态码: " + updatePic.getStatus());
            // While an upload is below 100 the overlay shows the percentage, so progress 40 shows
            // "40%". The method then returns before any click listener is set or the image is
            // loaded.
            if (updatePic.getProgress() < 100) {
                showFollowUpHoler.mShow.setVisibility(View.VISIBLE);
                showFollowUpHoler.tv_miaoshu.setText(updatePic.getProgress() + "%");
                return;
            } else {
                // Status 1 hides the overlay and status 2 shows the retry text. Any other status
                // leaves the overlay's visibility as it was.
                if (updatePic.getStatus() == 1) {//成功
                    showFollowUpHoler.mShow.setVisibility(View.GONE);
                } else if (updatePic.getStatus() == 2) {//失败
                    showFollowUpHoler.mShow.setVisibility(View.VISIBLE);
                    showFollowUpHoler.tv_miaoshu.setText("点击重试");
                }
            }
            MenuList.ImagesBean.ImgsBean imgsBean = updatePic.getImgsBean();
            // 0为待确认，1为确认通过，2为确认有误
            int approveStatus = 0;
            // An item with an ImgsBean takes its approval status from it, hides the status icon
            // and shows the delete icon. Without one, approveStatus stays 0 and those views are
            // not touched.
            if (imgsBean != null) {
                approveStatus = imgsBean.getApproveStatus();
                showFollowUpHoler.ivStatus.setVisibility(View.GONE);
                showFollowUpHoler.iv_chacha.setVisibility(View.VISIBLE);
            } else {
                Log.i("jsc", "onBindViewHolder: ==null");
            }
            // Returning true consumes the long press, so a long press does not also fire the click
            // handler below.
            showFollowUpHoler.iv_pushimage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
            // The item is stored as a tag so the click handler reads its upload status at click
            // time rather than at bind time.
            showFollowUpHoler.iv_pushimage.setTag(R.id.acfun_footer, updatePic);
            // The approval status is captured at bind time for the anonymous listener. It does not
            // change until the row is bound again.
            final int finalApproveStatus = approveStatus;
            showFollowUpHoler.iv_pushimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatch order: a failed upload (status 2) goes to OnChongShi when it is set
                    // and stops there. Otherwise approval status 2 goes to IDoubt and stops even
                    // if no IDoubt is set. Everything else reaches IOcrItem with the whole list
                    // and this position. An exception from reading the tag is printed and the
                    // checks continue.
                    try {
                        UpdatePic path = (UpdatePic) v.getTag(R.id.acfun_footer);
                        if (path.getStatus() == 2 && onChongShi != null) {//失败
                            onChongShi.onPushZhon(path);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (finalApproveStatus == 2) {
                        if (iDoubt != null) {
                            iDoubt.onDoubt(position);
                        }
                        return;
                    }
                    if (iOcrItem != null) {
                        iOcrItem.onItem(updatePics, position);
                    }
                }
            });

            // A URL without "http" is treated as a local path and loaded with the default icon as
            // placeholder. Otherwise it is loaded remotely with the error icon as placeholder and
            // full disk caching, and a GetImageCacheAsyncTask is also started with the item and
            // its URL.
            String path = updatePics.get(position).getUrl();
            if (!updatePics.get(position).getUrl().contains("http")) {
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_icon);
                Glide.with(context).load(updatePics.get(position).getUrl()).apply(options).into(showFollowUpHoler.iv_pushimage);
            } else {
                Log.i("imgload", "onBindViewHolder-path: ");
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.error_icon).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .load(path)
                        .apply(options)
                        .into(showFollowUpHoler.iv_pushimage);
                new GetImageCacheAsyncTask(updatePics.get(position), context).execute(updatePics.get(position).getUrl());
            }


            // Delete is forwarded only when a monitor is set and isClose is true. It passes the
            // clicked view's id and the position captured at bind time.
            showFollowUpHoler.iv_chacha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperateFollowUpVisitMonitor != null && isClose) {
                        onOperateFollowUpVisitMonitor.onDelete(v.getId(), position);
                    }
                }
            });

        } else if (holder instanceof AddFollowUpVisitViewHoler) {
            AddFollowUpVisitViewHoler addFollowUpHoler = (AddFollowUpVisitViewHoler) holder;
            // A tap on the add tile forwards the clicked view's id and the bound position to
            // onAdd.
            addFollowUpHoler .ll_content33.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperateFollowUpVisitMonitor != null) {
                        onOperateFollowUpVisitMonitor.onAdd(v.getId(), position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null list falls through to imagetype, though getItemCount reports no rows in that
        // case.
        if (updatePics != null && updatePics.get(position).getType() == 1) {
            return addType;
        } else {
            return imagetype;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (updatePics != null) {
            return updatePics.size();
        } else {
            return 0;
        }
    }

    /**
     * Holder for the add tile. Only the icon and the clickable container are looked up.
     */
    public class AddFollowUpVisitViewHoler extends RecyclerView.ViewHolder {
        public LinearLayout ll_content33;
        public ImageView iv_pushimage;

        public AddFollowUpVisitViewHoler(View itemView) {
            super(itemView);
            iv_pushimage = (ImageView) itemView.findViewById(R.id.iv_pushimage);
            ll_content33 = (LinearLayout) itemView.findViewById(R.id.ll_content33);
        }
    }

    /**
     * Holder for an image tile: status icon, image, delete icon, and the progress overlay with its
     * text.
     */
    public class ShowFollowUpVisitViewHoler extends RecyclerView.ViewHolder {
        ImageView ivStatus;
        ImageView iv_pushimage, iv_chacha;
        LinearLayout ll_hint, mShow;
        TextView tv_miaoshu;

        ShowFollowUpVisitViewHoler(View itemView) {
            super(itemView);
            ivStatus = itemView.findViewById(R.id.iv_status);
            iv_pushimage = (ImageView) itemView.findViewById(R.id.iv_pushimage);
            iv_chacha = (ImageView) itemView.findViewById(R.id.iv_chacha);
            mShow = itemView.findViewById(R.id.mShow);
            tv_miaoshu = itemView.findViewById(R.id.tv_miaoshu);

        }
    }

    public void showProgress(int progress) {

    }

}
