/*
 * An immutable pair of a country name and its code, set once in the constructor and read through
 * getters.
 */
package net.ralrivel.project.corelib.entity;

public class AreaSelectEntity {

    private String countryName;
    private String countryCode;

    public AreaSelectEntity(String countryName, String countryCode) {
        this.countryName = countryName;
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
