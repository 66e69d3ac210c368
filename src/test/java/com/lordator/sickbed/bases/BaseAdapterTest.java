/*
 * Checks the list BaseAdapter.refresh builds from a region entry and a plain row. This is done
 * through an adapter whose binding and holder creation do nothing, because only getNewList is
 * read.
 */
package com.lordator.sickbed.bases;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lordator.sickbed.ui.home.academic_tasks.RateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

    @Test
    public void rowsTakeTheirRegionAndARegionWithoutPidGivesAnEmptyOne() {
        BaseAdapter<RecyclerView.ViewHolder, RateBean.DetailsBean> adapter =
                new BaseAdapter<RecyclerView.ViewHolder, RateBean.DetailsBean>(RuntimeEnvironment.getApplication()) {
                    @Override
                    protected void onBindHolder(RecyclerView.ViewHolder holder, RateBean.DetailsBean data, int position) {
                    }

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // A null holder is enough here, because no view is ever created.
                        return null;
                    }
                };
        // The region entry carries orgId "99", a region id and a null pid.
        RateBean.DetailsBean region = new RateBean.DetailsBean();
        region.setOrgId("99");
        region.setRegionId("R01");
        region.setPid(null);
        // The plain row has only an orgId.
        RateBean.DetailsBean row = new RateBean.DetailsBean();
        row.setOrgId("H01");
        adapter.refresh(new ArrayList<>(Arrays.asList(region, row)));

        List<RateBean.DetailsBean> rows = adapter.getNewList();
        // Two beans go in, and one row comes out, carrying the region's id.
        assertEquals(1, rows.size());
        assertEquals("R01", rows.get(0).getRegionId());
        // The null pid comes back as an empty string.
        assertEquals("", rows.get(0).getPid());
    }
}
