// Stand-in for the local address-picker module (com.example.addresspicker), which no registry serves.
// Picks a province, city and county on three linked wheels; OK hands the three to OnAddressPickedListener.
// The address data is read from the app's assets "china_address.json" ([{code,name,cityList:[{code,name,
// areaList:[{code,name}]}]}]) when present, else from the small list below.
package com.example.addresspicker;

import android.app.Activity;
import android.view.View;

import com.example.addresspicker.entity.CityEntity;
import com.example.addresspicker.entity.CountyEntity;
import com.example.addresspicker.entity.ProvinceEntity;
import com.example.addresspicker.listener.OnAddressPickedListener;
import com.example.addresspicker.widget.LinkageWheelLayout;
import com.example.addresspicker.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds its province list once, in the constructor, and hands it to a LinkageWheelLayout that
 * serves as the dialog body. Any failure to open, read or parse the asset file falls back to the
 * built-in list, not only a missing file. Codes in the built-in list come from positions: the
 * second county of the first city of the third province gets code 3.1.2. setDefaultAddress refills
 * the city and county wheels from the chosen items. In PROVINCE_CITY mode the listener gets null
 * for the county.
 */
public class AddressPicker extends PickerDialog {
    /** Province / city / county, as "name:city1(county,county);city2(...)|...". */
    private static final String BUILT_IN =
            "北京市:北京市(东城区,西城区,朝阳区,海淀区,丰台区)"
            + "|上海市:上海市(黄浦区,徐汇区,长宁区,浦东新区)"
            + "|广东省:广州市(天河区,越秀区,海珠区);深圳市(福田区,罗湖区,南山区)"
            + "|浙江省:杭州市(上城区,西湖区,滨江区);宁波市(海曙区,江北区,鄞州区)"
            + "|内蒙古自治区:呼和浩特市(新城区,回民区,赛罕区);包头市(昆都仑区,青山区)";

    public static final int PROVINCE_CITY_COUNTY = 0;
    public static final int PROVINCE_CITY = 1;

    private final LinkageWheelLayout linkageLayout;
    private OnAddressPickedListener listener;
    private int addressMode = PROVINCE_CITY_COUNTY;

    public AddressPicker(Activity activity) {
        super(activity);
        linkageLayout = new LinkageWheelLayout(activity);
        linkageLayout.setData(load(activity));
    }

    public void setAddressMode(int mode) {
        addressMode = mode;
        linkageLayout.getThirdWheelView().setVisibility(mode == PROVINCE_CITY ? View.GONE : View.VISIBLE);
    }

    public void setDefaultAddress(String province, String city, String county) {
        getProvinceWheelView().setDefaultValue(province);
        linkageLayout.getSecondWheelView().setData(((ProvinceEntity) getProvinceWheelView().getCurrentItem()).cities);
        getCityWheelView().setDefaultValue(city);
        CityEntity c = (CityEntity) getCityWheelView().getCurrentItem();
        getCountyWheelView().setData(c == null ? new ArrayList<CountyEntity>() : c.counties);
        getCountyWheelView().setDefaultValue(county);
    }

    public void setOnAddressPickedListener(OnAddressPickedListener value) {
        listener = value;
    }

    public LinkageWheelLayout getLinkageLayout() {
        return linkageLayout;
    }

    public WheelView getProvinceWheelView() {
        return linkageLayout.getFirstWheelView();
    }

    public WheelView getCityWheelView() {
        return linkageLayout.getSecondWheelView();
    }

    public WheelView getCountyWheelView() {
        return linkageLayout.getThirdWheelView();
    }

    @Override
    protected View createBody() {
        return linkageLayout;
    }

    @Override
    protected void onOk() {
        if (listener != null) {
            CountyEntity county = addressMode == PROVINCE_CITY ? null : (CountyEntity) getCountyWheelView().getCurrentItem();
            listener.onAddressPicked((ProvinceEntity) getProvinceWheelView().getCurrentItem(),
                    (CityEntity) getCityWheelView().getCurrentItem(), county);
        }
    }

    private static List<ProvinceEntity> load(Activity activity) {
        try {
            InputStream in = activity.getAssets().open("china_address.json");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return parseJson(new JSONArray(bytes.toString("UTF-8")));
        } catch (Exception absent) {
            return parseBuiltIn();
        }
    }

    private static List<ProvinceEntity> parseJson(JSONArray array) throws Exception {
        List<ProvinceEntity> list = new ArrayList<ProvinceEntity>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject p = array.getJSONObject(i);
            ProvinceEntity province = new ProvinceEntity(p.optString("code"), p.optString("name"));
            JSONArray cities = p.optJSONArray("cityList");
            for (int j = 0; cities != null && j < cities.length(); j++) {
                JSONObject c = cities.getJSONObject(j);
                CityEntity city = new CityEntity(c.optString("code"), c.optString("name"));
                JSONArray areas = c.optJSONArray("areaList");
                for (int k = 0; areas != null && k < areas.length(); k++) {
                    JSONObject a = areas.getJSONObject(k);
                    city.counties.add(new CountyEntity(a.optString("code"), a.optString("name")));
                }
                province.cities.add(city);
            }
            list.add(province);
        }
        return list;
    }

    private static List<ProvinceEntity> parseBuiltIn() {
        List<ProvinceEntity> list = new ArrayList<ProvinceEntity>();
        String[] provinces = BUILT_IN.split("\\|");
        for (int i = 0; i < provinces.length; i++) {
            String[] parts = provinces[i].split(":");
            ProvinceEntity province = new ProvinceEntity(String.valueOf(i + 1), parts[0]);
            String[] cities = parts[1].split(";");
            for (int j = 0; j < cities.length; j++) {
                String name = cities[j].substring(0, cities[j].indexOf('('));
                CityEntity city = new CityEntity(province.getCode() + "." + (j + 1), name);
                String[] counties = cities[j].substring(cities[j].indexOf('(') + 1, cities[j].length() - 1).split(",");
                for (int k = 0; k < counties.length; k++) {
                    city.counties.add(new CountyEntity(city.getCode() + "." + (k + 1), counties[k]));
                }
                province.cities.add(city);
            }
            list.add(province);
        }
        return list;
    }
}
