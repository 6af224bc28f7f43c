/*
 * Replacement for the crazyandcoder city picker: the dialog both pickers show, three wheels (province, city,
 * district; a change in one refills the wheels right of it) with 确定 and 取消.
 */
package com.lljjcoder.citywheel;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.bean.CustomCityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the picker dialog from nested CustomCityData lists. Each wheel shows one level, and its
 * selected index, read through at, picks the parent whose children fill the next wheel. Both
 * public show methods turn their config into a wanted name and a wrap flag per wheel. An empty
 * level still gets one blank entry, so at yields null there and onPicked can receive a null city
 * or district.
 */
public final class CityWheel {

    public interface Picked {
        void onPicked(CustomCityData province, CustomCityData city, CustomCityData district);

        void onCancel();
    }

    private CityWheel() {
    }

    /** Hong Kong (81), Macau (82) and Taiwan (71) are left out unless the config shows them. */
    public static void show(Context context, CityConfig config, List<CustomCityData> provinces, Picked picked) {
        List<CustomCityData> shown = new ArrayList<>();
        for (CustomCityData p : provinces) {
            String id = p.getId();
            if (config.showGAT || !(id.startsWith("71") || id.startsWith("81") || id.startsWith("82"))) {
                shown.add(p);
            }
        }
        show(context, config.title, shown, new String[]{config.province, config.city, config.district},
                new boolean[]{config.provinceCyclic, config.cityCyclic, config.districtCyclic}, picked);
    }

    public static void show(Context context, CustomConfig config, Picked picked) {
        show(context, config.title, config.cityData, new String[]{config.province, config.city, config.district},
                new boolean[]{config.provinceCyclic, config.cityCyclic, config.districtCyclic}, picked);
    }

    private static void show(Context context, String title, List<CustomCityData> provinces, String[] wanted,
                             boolean[] cyclic, Picked picked) {
        LinearLayout row = new LinearLayout(context);
        NumberPicker[] wheels = new NumberPicker[3];
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(wheels[0], provinces, wanted[0], cyclic[0]);
        fill(wheels[1], children(at(provinces, wheels[0])), wanted[1], cyclic[1]);
        fill(wheels[2], children(at(children(at(provinces, wheels[0])), wheels[1])), wanted[2], cyclic[2]);
        wheels[0].setOnValueChangedListener((w, oldValue, newValue) -> {
            fill(wheels[1], children(at(provinces, wheels[0])), null, cyclic[1]);
            fill(wheels[2], children(at(children(at(provinces, wheels[0])), wheels[1])), null, cyclic[2]);
        });
        wheels[1].setOnValueChangedListener((w, oldValue, newValue) ->
                fill(wheels[2], children(at(children(at(provinces, wheels[0])), wheels[1])), null, cyclic[2]));
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setPositiveButton("确定", (dialog, which) -> {
                    CustomCityData province = at(provinces, wheels[0]);
                    CustomCityData city = at(children(province), wheels[1]);
                    picked.onPicked(province, city, at(children(city), wheels[2]));
                })
                .setNegativeButton("取消", (dialog, which) -> picked.onCancel())
                .setOnCancelListener(dialog -> picked.onCancel())
                .show();
    }

    /** Shows the names of the items; the first whose name starts with wanted is selected. */
    private static void fill(NumberPicker wheel, List<CustomCityData> items, String wanted, boolean cyclic) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        int selected = -1;
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getName();
            if (selected < 0 && wanted != null && names[i].startsWith(wanted)) {
                selected = i;
            }
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, selected));
        wheel.setWrapSelectorWheel(cyclic);
    }

    private static CustomCityData at(List<CustomCityData> items, NumberPicker wheel) {
        int i = wheel.getValue();
        return i < items.size() ? items.get(i) : null;
    }

    private static List<CustomCityData> children(CustomCityData area) {
        return area == null || area.getList() == null ? Collections.emptyList() : area.getList();
    }
}
