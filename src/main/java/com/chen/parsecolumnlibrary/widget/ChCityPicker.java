/*
 * Province and city form field built on BaseView. At construction it reads province.json from
 * assets into a province list (options1Items) and a parallel per-province list of city names
 * (options2Items). A click opens a two-level OptionsPickerView over them, and the choice is shown
 * as "province,city". When the chosen city name contains the localized "other" text, the et_city
 * box appears for free text; getValue appends that text after "#" before delegating to
 * BaseView.getValue, and setValue splits such a value back into the displayed text and the box.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.entity.JsonBean;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ChCityPicker extends BaseView implements View.OnClickListener {
    private final String TAG = "ChCityPicker";

    private EditText et_city;

    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the city names of options1Items.get(i); the picker pairs the two
     * lists by index.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private TextView tv_warning;
    private TextView tv_warn_tv;


    public ChCityPicker(Context context ) {
        this(context, null);
    }

    public ChCityPicker(Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ChCityPicker(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // View references go into fields inherited from BaseView.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_chradiobutton, this);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        et_city = (EditText) mRootView.findViewById(R.id.et_city);
        tv_content = (TextView) mRootView.findViewById(R.id.tv_content);
        ll_item = (LinearLayout) mRootView.findViewById(R.id.ll_item);
        tv_warning = (TextView) mRootView.findViewById(R.id.tv_warning);
        tv_warn_tv = (TextView) mRootView.findViewById(R.id.tv_warn_tv);

        tv_warning.setVisibility(GONE);
        tv_warn_tv.setVisibility(GONE);
        // The asset JSON is read and parsed synchronously while the view is constructed.
        initJsonData();
        initEvent();

    }

    @Override
    public ColumnValue getValue() {
        //城市
        contentStr = tv_content.getText().toString();

        inputKeyStr = tv_content.getText().toString();
        // Typed text is appended only while et_city is visible and non-empty: "P,Other" with "abc"
        // typed gives "P,Other#abc".
        if (et_city.getVisibility() == View.VISIBLE) {
            String other = et_city.getText().toString();
            if (!TextUtils.isEmpty(other)) {
                contentStr += "#" + other;
                Log.i(TAG, "getValue保存的内容: " + contentStr);

                inputKeyStr = contentStr;
            }
        }

        return super.getValue();
    }

    @Override
    public void setValue(ColumnValue value) {
        try {
            String inputKeyStr = value.getInputValue();
            // Text before the first "#" goes to the content and the rest into et_city, which is
            // shown.
            if (inputKeyStr.contains("#")) {
                String provice = inputKeyStr.substring(0, inputKeyStr.indexOf("#"));
                String city = inputKeyStr.substring(inputKeyStr.indexOf("#") + 1, inputKeyStr.length());
                Log.i(TAG, "setValue-text-省: " + provice + "-city：" + city);
                setContent(provice);
                et_city.setText(city);
                et_city.setVisibility(View.VISIBLE);
            } else {
                // A value made only of commas, e.g. ",,", splits to an empty array and shows empty
                // content; a null value throws and is caught here, leaving the view unchanged.
                if (inputKeyStr.contains(",") && inputKeyStr.trim().split(",").length == 0) {
                    setContent("");
                } else {
                    setContent(inputKeyStr);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initEvent() {
        ll_item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String citysStr = tv_content.getText().toString();
        // Preselects the picker from the displayed "province,city". A text such as "P," splits to
        // one element, so index 1 throws and is caught, keeping the previous indices.
        if (citysStr.contains(",")) {
            try {
                String[] provinceAndCity = citysStr.split(",");
                getProvinceIndex(provinceAndCity[0], provinceAndCity[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = options1Items.get(options1).getPickerViewText();
                // The city name is read from the parallel list using both picker positions.
                String city = options2Items.get(options1).get(options2);

                isShowCity(province, city);
            }
        })
                .setSelectOptions(provinceIndex, cityIndex)
                .setTitleText(getContext().getString(R.string.select_city))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    private void isShowCity(String province, String city) {

        String provinceAndCity = "";
        provinceAndCity = province + "," + city;

        // The other check is a substring test on the city name.
        if (city.contains(getContext().getString(R.string.other))) {
            et_city.setVisibility(View.VISIBLE);
            setContent(provinceAndCity);
        } else {
            et_city.setVisibility(View.GONE);
            // Clearing the box for a regular city keeps getValue from appending stale text.
            et_city.setText("");
            setContent(provinceAndCity);

        }
    }

    /**
     * Picker preselection, kept between clicks; no match leaves the previous values in place.
     */
    int provinceIndex = 0;
    int cityIndex = 0;

    private void getProvinceIndex(String province, String city) {

        // The map holds at most one entry; an empty map leaves both indices unchanged.
        for (Map.Entry<Integer, Integer> entry : provinceIndex(province, city).entrySet()) {
            provinceIndex = entry.getKey();
            cityIndex = entry.getValue();
        }

    }

    private HashMap<Integer, Integer> provinceIndex(String province, String city) {
        HashMap<Integer, Integer> hashMap = new HashMap<Integer, Integer>();

        // Returns the first province whose name matches and that contains the city, as one
        // (province index, city index) pair, or an empty map.
        for (int i = 0; i < options1Items.size(); i++) {
            JsonBean jsonBean = options1Items.get(i);
            if (province.equals(jsonBean.getName())) {
                for (int j = 0; j < jsonBean.getCityList().size(); j++) {
                    if (city.equals(jsonBean.getCityList().get(j).getName())) {
                        hashMap.put(i, j);
                        return hashMap;
                    }
                }
            }
        }

        return hashMap;
    }

    private void initJsonData() {//解析数据

        String JsonData = getJson("province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        options1Items = jsonBean;//添加省份数据

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> city = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(j).getName();
                city.add(cityName);//添加城市


                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串
                if (jsonBean.get(i).getCityList().get(j).getArea() == null
                        || jsonBean.get(i).getCityList().get(j).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    for (int k = 0; k < jsonBean.get(i).getCityList().get(j).getArea().size(); k++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(j).getArea().get(k);

                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(city);
        }


    }

    /**
     * Lines are joined without separators, which is fine for JSON. A read error yields partial or
     * empty text.
     */
    private String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // The reader decodes with the platform default charset.
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        // The whole text is parsed as a JSON array, and each object is re-serialized and mapped by
        // Gson. Any exception ends parsing and returns the entries read so far, so text that is
        // not a JSON array yields an empty list and an empty picker.
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

}
