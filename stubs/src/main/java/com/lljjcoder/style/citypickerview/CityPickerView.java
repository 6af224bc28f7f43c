/*
 * Replacement for the crazyandcoder city picker: picks province, city and district of China from the data it
 * ships (com/lljjcoder/city_data.txt: "id name" per line, two spaces of indent per level; a few areas only).
 */
package com.lljjcoder.style.citypickerview;

import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityWheel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * init must run before showCityPicker, because it stores the context and parses the bundled area
 * list once. The parser places each line under the last area one level up, counting two leading
 * spaces per level, and splits the id from the name at the first space.
 */
public class CityPickerView {

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private List<CustomCityData> provinces;

    public void init(Context context) {
        this.context = context;
        provinces = load();
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        CityWheel.show(context, config, provinces, new CityWheel.Picked() {
            @Override
            public void onPicked(CustomCityData p, CustomCityData c, CustomCityData d) {
                if (listener != null) {
                    listener.onSelected(p == null ? null : new ProvinceBean(p.getId(), p.getName()),
                            c == null ? null : new CityBean(c.getId(), c.getName()),
                            d == null ? null : new DistrictBean(d.getId(), d.getName()));
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    private static List<CustomCityData> load() {
        List<CustomCityData> provinces = new ArrayList<>();
        CustomCityData[] parents = new CustomCityData[2];
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                CityPickerView.class.getResourceAsStream("/com/lljjcoder/city_data.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String text = line.trim();
                if (text.isEmpty() || text.startsWith("#")) {
                    continue;
                }
                int level = (line.length() - line.replaceAll("^ +", "").length()) / 2;
                int space = text.indexOf(' ');
                CustomCityData area = new CustomCityData(text.substring(0, space), text.substring(space + 1));
                if (level == 0) {
                    provinces.add(area);
                } else {
                    parents[level - 1].getList().add(area);
                }
                if (level < 2) {
                    parents[level] = area;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("city data", e);
        }
        return provinces;
    }
}
