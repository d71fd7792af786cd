package com.sk.charging.data.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;

/**
 * A car brand with its models, as the two levels of the brand picker.
 */
public class Brand implements IPickerViewData {
    private String name;
    /**
     * The second picker level. Each Model supplies its own label.
     */
    private ArrayList<Model> model;

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Model> getModel() {
        return model;
    }

    public void setModel(ArrayList<Model> model) {
        this.model = model;
    }

    /**
     * The picker shows this text as the row label for the brand.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * A model of the brand.
     */
    public static class Model implements IPickerViewData {
        private String name;

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

}
