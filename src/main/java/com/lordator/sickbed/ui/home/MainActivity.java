/*
 * Hosts the seven home pages in one container and switches between them with the bottom radio
 * group. onCreate adds every fragment at once and hides all but the one at current. Later tab
 * checks go through showTab, which hides the visible fragment and shows the chosen one, so pages
 * keep their state instead of being recreated. The position of the checked button inside rg_tab is
 * the index into frags. loadTips asks the server for unread messages once at start to set the
 * message tab's dot, and updateTipsOn lets other code change it later.
 */
package com.lordator.sickbed.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseActivity;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;
import com.lordator.sickbed.ui.home.academic_tasks.AcademicTasksFragment;
import com.lordator.sickbed.ui.home.home.HomeFragment;
import com.lordator.sickbed.ui.home.msg.ItemMsgFrag;
import com.lordator.sickbed.ui.home.msg.MsgFragment;
import com.lordator.sickbed.ui.home.patient.PatientFlowFragment;
import com.lordator.sickbed.ui.home.summary.SummaryFragment;
import com.lordator.sickbed.ui.home.task.TaskFragment;
import com.lordator.sickbed.ui.home.task.TasksBean;
import com.lordator.sickbed.ui.home.user.UserFragment;
import com.lordator.sickbed.views.TipRadioButton;

import java.util.List;

/**
 * 首页：底部标签切换各页面（show/hide，显示的页面收到onStateChanged），消息标签的红点跟随未读消息
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.rb_msg)
    TipRadioButton rbMsg;

    /**
     * 与rg_tab中标签的顺序一致
     */
    private Fragment[] frags;
    /**
     * Index into frags of the page now shown; 0 makes HomeFragment the first visible page, and
     * showTab keeps it in step with every switch.
     */
    private int current = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        // Created once per onCreate; the array order fixes which tab opens which page, e.g. the
        // sixth button (index 5) opens MsgFragment.
        frags = new Fragment[]{new HomeFragment(), new TaskFragment(), new PatientFlowFragment(),
                new AcademicTasksFragment(), new SummaryFragment(), new MsgFragment(), new UserFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < frags.length; i++) {
            transaction.add(R.id.fl_content, frags[i]);
            // All pages are added and the rest hidden in one transaction, so only frags[0] is
            // visible after commit.
            if (i != current) {
                transaction.hide(frags[i]);
            }
        }
        transaction.commit();
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOfChild turns the checked button into its position among rg_tab's children;
                // a view that is not found there gives -1, which showTab ignores.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        loadTips();
    }

    private void showTab(int index) {
        // Skipping the current index avoids a transaction that would hide and show the same
        // fragment.
        if (index < 0 || index == current) {
            return;
        }
        // Hide and show go into one transaction, so both changes are committed together.
        getSupportFragmentManager().beginTransaction().hide(frags[current]).show(frags[index]).commit();
        current = index;
    }

    /**
     * 未读消息决定红点的初始状态
     */
    private void loadTips() {
        String projectId = "5844bbae-0bc6-4497-9ab7-bd6473bff50c";
        // Asks for messages of type TYPE_UN_READ for the logged-in user; RxHelper delivers the
        // payload on the main thread, bound to this activity's lifecycle.
        RetrofitFac.getIData().getMsgs(projectId, ItemMsgFrag.TYPE_UN_READ, Common.getLoginInfo().getUserId())
                .compose(RxHelper.<TasksBean>observableIO2Main(this))
                .subscribe(new MyObserver<TasksBean>(this, false) {
                    @Override
                    public void onSuccess(TasksBean data) {
                        List<TasksBean.TaskDataBean> list = data.getTaskRemindList();
                        // A null or empty taskRemindList turns the dot off; one or more entries
                        // turn it on.
                        updateTipsOn(list != null && list.size() > 0);
                    }

                    // On failure the dot keeps whatever state it already had.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    /**
     * 消息标签的红点
     */
    public void updateTipsOn(boolean isTipOn) {
        rbMsg.setTipOn(isTipOn);
    }
}
