/*
 * Holds the option lists for choosing regions and user tags. Province and city entries are
 * CityEntity objects, and ecological types, level codes and responsible industries are plain
 * string lists. Work-experience entries are WorkYearEntity objects. Each setter stores the
 * caller's list reference and each getter returns it, with no copy or null check, so the caller
 * and this object share and can both change the same list.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class AreaAndUserTagsEntity extends CommonEntity {

    /**
     * Provinces use the same CityEntity type as cityList, so both lists can feed a picker through
     * CityEntity's getPickerViewText.
     */
    private List<CityEntity> provinceList;

    private List<CityEntity> cityList;

    private List<String> ecologicalTypeList;

    private List<String> levelCodeList;

    private List<String> responsibleIndustryList;

    public List<String> getResponsibleIndustryList() {
        return responsibleIndustryList;
    }

    public void setResponsibleIndustryList(List<String> responsibleIndustryList) {
        this.responsibleIndustryList = responsibleIndustryList;
    }

    /**
     * The accessors are named getWorkExperienceResultList and setWorkExperienceResultList, which
     * differs from this field's name, so anything that binds by field name sees
     * workExperienceList.
     */
    private List<WorkYearEntity> workExperienceList;

    public List<WorkYearEntity> getWorkExperienceResultList() {
        return workExperienceList;
    }

    public void setWorkExperienceResultList(List<WorkYearEntity> workExperienceResultList) {
        this.workExperienceList = workExperienceResultList;
    }

    public void setProvinceList(List<CityEntity> provinceList) {
        this.provinceList = provinceList;
    }

    public void setCityList(List<CityEntity> cityList) {
        this.cityList = cityList;
    }

    public void setEcologicalTypeList(List<String> ecologicalTypeList) {
        this.ecologicalTypeList = ecologicalTypeList;
    }

    public void setLevelCodeList(List<String> levelCodeList) {
        this.levelCodeList = levelCodeList;
    }

    public List<CityEntity> getProvinceList() {
        return provinceList;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public List<String> getEcologicalTypeList() {
        return ecologicalTypeList;
    }

    public List<String> getLevelCodeList() {
        return levelCodeList;
    }
}
