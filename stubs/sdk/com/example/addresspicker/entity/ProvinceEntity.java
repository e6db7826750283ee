// Stand-in for the local address-picker module (com.example.addresspicker), which no registry serves.
// A province of the address data: its code and name.
package com.example.addresspicker.entity;

public class ProvinceEntity {
    public final java.util.List<CityEntity> cities = new java.util.ArrayList<CityEntity>();

    private final String code;
    private final String name;

    public ProvinceEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
