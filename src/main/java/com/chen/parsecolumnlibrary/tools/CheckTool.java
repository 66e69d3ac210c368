/*
 * A bottom PopupWindow that lists Option entries and lets the user pick one (SingleMode) or
 * several (MulMode). The constructor inflates the layout, binds its views and configures the
 * popup, but the adapter and click handlers are created only by setCheckMode. setCheckMode must
 * therefore run before setTitleDate, getCheckBoxStatus or a useful show. show hides the keyboard,
 * dims the host Activity window and shows the popup at the bottom, and the overridden
 * showAtLocation installs a dismiss listener that restores the window's alpha. Picks reach the
 * caller through the OnSingleClick or OnConfirm callbacks.
 */
package com.chen.parsecolumnlibrary.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.adapter.MulAdapter;
import com.chen.parsecolumnlibrary.adapter.SingleAdapter;
import com.chen.parsecolumnlibrary.columnentity.Option;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;


public class CheckTool extends PopupWindow {
    public static final int SingleMode = 1;
    public static final int MulMode = 2;
    private ImageView iv_chacha;
    private ListView mlv;
    private TextView tv_title;
    private Button btn_confirm;
    /**
     * Stays 0 until setCheckMode runs. With 0 or any other unknown mode, no adapter is made and no
     * click handler is wired, not even the close icon.
     */
    private int modeType = 0;
    private Activity activity;
    private WindowManager.LayoutParams params;
    private final Window window;
    private View view;
    private List<Option> optionArrayList;
    private Context mContext;


    public static final String ACTION_SHOW_IMAGE =
            "com.chen.parsecolumnlibrary.tools.showimage";
    MulAdapter mulAdapter;
    SingleAdapter singleAdapter;
    OnSingleClick onSingleClick;
    OnConfirm onConfirm;
    /**
     * context must be an Activity: it is cast to one to reach the window that is dimmed and used
     * as the popup's parent. A null option list becomes an empty list.
     */
    public CheckTool(Context context, List<Option> courseDatas) {
        super(context);
        mContext = context;
        activity = (Activity) context;
        optionArrayList = courseDatas == null ? new ArrayList<Option>() : courseDatas;
        view = LayoutInflater.from(context).inflate(R.layout.take_photo_pop, null);
        initView(view);
        window = activity.getWindow();
        initCheckView();

    }
    /**
     * The mode is stored before the init call because initEvent reads modeType to choose which
     * handlers to install and whether the confirm button is shown.
     */
    public void setCheckMode(int modeType){
        this.modeType = modeType;
        switch (modeType){
            case SingleMode:
                initSingle();
                break;
            case MulMode:
                initCheck();
                break;
            default:

                break;
        }
    }
    /**
     * As in initCheck, the list is capped at half the screen minus 20 px only when its items would
     * be taller.
     */
    private void initSingle(){
        singleAdapter = new SingleAdapter(mContext, optionArrayList);
        // Row height is estimated from the first row alone, built and measured with unspecified
        // size, so every row is assumed to be as tall as that one.
        View listItem = singleAdapter.getView(0, null, mlv);
        listItem.measure(0, 0);
        int listItemH = listItem.getMeasuredHeight();
        int anInt = getScreenHeight(mContext) / 2;
        if (listItemH * optionArrayList.size() > anInt) {
        ViewGroup.LayoutParams layoutParams1 = mlv.getLayoutParams();
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams1.height = anInt - 20;
        mlv.setLayoutParams(layoutParams1);
        }
        mlv.setAdapter(singleAdapter);
        initEvent();
    }

    private void initCheck() {
        mulAdapter = new MulAdapter(mContext, optionArrayList);
        View listItem = mulAdapter.getView(0, null, mlv);
        listItem.measure(0, 0);
        int listItemH = listItem.getMeasuredHeight();
        int anInt = getScreenHeight(mContext) / 2;
        // For example, on a 1920 px screen half is 960. Twelve rows of 100 px (1200) cap the list
        // at 940 px, while nine rows (900) keep the layout's own height.
        if ((listItemH * (optionArrayList.size())) > anInt) {
            ViewGroup.LayoutParams layoutParams1 = mlv.getLayoutParams();
            layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams1.height = anInt - 20;
            mlv.setLayoutParams(layoutParams1);

        }
        mlv.setAdapter(mulAdapter);
        initEvent();
    }

    public void setTitle(CharSequence myTitle){
        tv_title.setText(myTitle);
    }

    /**
     * position carries the preselected value. In SingleMode it goes to the adapter as is. In
     * MulMode it is split on Constant.DH, so "a,b" becomes {"a","b"}. Empty or null text changes
     * nothing, and in an unset mode the call does nothing. The matching adapter exists only after
     * setCheckMode.
     */
    public void setTitleDate(String position){
        if (modeType == SingleMode){
            if(!TextUtils.isEmpty(position)) {
                Log.i("jsc-CheckTool", "setTitleDate: "+position);
                singleAdapter.EditDate(position);
            }
        }else if (modeType == MulMode){
            if (!TextUtils.isEmpty(position)) {
                String[] split = position.split(Constant.DH);
                Log.i("jsc-CheckTool", "setTitleDate: "+split.toString());
                mulAdapter.EditDate(split);
            }
        }

    }

    /**
     * Lowers the host window's alpha to 0.7 while the popup is up; the dismiss listener added in
     * showAtLocation sets it back to 1.
     */
    public void show() {

        Constant.closeKeyboar(activity);
        params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        //父窗口的根部view
        this.showAtLocation(window.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initView(View view) {
        iv_chacha = (ImageView) view.findViewById(R.id.iv_chacha);
        mlv = (ListView) view.findViewById(R.id.mlv);
        btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
    }
    /**
     * Called at the end of initSingle or initCheck, after the adapter exists, because the
     * SingleMode branch registers its listener on singleAdapter.
     */
    private void initEvent() {
        iv_chacha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (modeType == SingleMode){
            btn_confirm.setVisibility(View.GONE);
            // A row tap closes the popup before reporting the row's position, so the callback runs
            // with the popup already dismissed.
            singleAdapter.setiOnItemClick(new SingleAdapter.IOnItemClick() {
                @Override
                public void onItemClick(int position) {
                    dismiss();
                    if (onSingleClick != null) {
                        onSingleClick.itemClick(position);
                    }
                }
            });
        }else if (modeType == MulMode){
            btn_confirm.setVisibility(View.VISIBLE);
            // The confirm button does not dismiss the popup. It hands the callback the selection
            // map held statically by MulAdapter, so the caller decides when to close.
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onConfirm != null){
                        onConfirm.onConfirmOk(MulAdapter.getIsSelected());
                    }

                }
            });
        }


    }


    /**
     * Receives the multi-select state from MulAdapter.getIsSelected when the confirm button is
     * tapped.
     */
    public interface OnConfirm{
        void onConfirmOk(LinkedHashMap<Integer, Boolean> integerBooleanLinkedHashMap);
    }

    /**
     * itemClick receives the tapped row's position in SingleMode.
     */
    public interface OnSingleClick{

        boolean getShiShow();

        boolean getYesRadio();
        void itemClick(int position);
    }

    /**
     * Called once from the constructor. The popup fills the screen width, wraps its content height
     * and can take focus.
     */
    private void initCheckView() {
        //设置弹出窗口的View
        this.setOutsideTouchable(true);
        this.setContentView(view);
        //设置弹出窗口的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗口的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗口可点击
        this.setFocusable(true);
        //设置弹出窗口背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //设置弹出窗口动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
        //点击弹出内容上方的区域时关闭窗口
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch on the content view above pop_layout's top edge closes the popup when
                // the finger lifts. For example, with pop_layout at top 300 px, a release at y=120
                // dismisses and one at y=450 does not. Every touch is consumed by returning true.
                int height = view.findViewById(R.id.pop_layout).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (y < height) {

                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    public void Checkdismiss(){
        this.dismiss();
    }

    /**
     * Each show replaces the dismiss listener, so a listener set by a caller before showing is
     * overwritten. The new listener restores alpha on the Activity window captured in the
     * constructor.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {


        super.showAtLocation(parent, gravity, x, y);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Reads heightPixels from the default display's metrics; the list-height cap in initSingle
        // and initCheck is half of this pixel value.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public OnConfirm getOnConfirm() {
        return onConfirm;
    }

    public void setOnConfirm(OnConfirm onConfirm) {
        this.onConfirm = onConfirm;
    }

    public OnSingleClick getOnSingleClick() {
        return onSingleClick;
    }

    public void setOnSingleClick(OnSingleClick onSingleClick) {
        this.onSingleClick = onSingleClick;
    }
    /**
     * Valid only after setCheckMode(SingleMode), since singleAdapter is created there.
     */
    public int getCheckBoxStatus(int position) {
        return singleAdapter.getIsShowCheckBox(position);
    }


}
