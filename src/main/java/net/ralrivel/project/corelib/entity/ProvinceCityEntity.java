/*
 * Pairs one province with the list of its cities, both typed as CityEntity; the accessors only
 * store and return them, so either is null until it is set.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * @Description: 省-市实体类
 */
public class ProvinceCityEntity extends CommonEntity {
    private CityEntity province;
    private List<CityEntity> city;

    public void setProvince(CityEntity province) {
        this.province = province;
    }

    public void setCity(List<CityEntity> city) {
        this.city = city;
    }

    public CityEntity getProvince() {
        return province;
    }

    public List<CityEntity> getCity() {
        return city;
    }
}
