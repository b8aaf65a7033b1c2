/*
 * Serializable service entry whose equality and hash both cover all three fields, so instances
 * compare and hash by value.
 */
package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.io.Serializable;

public class ServiceItem implements Serializable {

    public JobService service;
    public String filename;
    public Boolean showCustomBackground;

    /**
     * Null-aware field-by-field comparison: two nulls match, while a null against a value fails.
     * Only the exact same runtime class qualifies, so a subclass instance never equals a plain
     * ServiceItem.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ServiceItem that = (ServiceItem) o;

        if (service != null ? !service.equals(that.service) : that.service != null) return false;
        if (filename != null ? !filename.equals(that.filename) : that.filename != null) return false;
        return showCustomBackground != null ? showCustomBackground.equals(that.showCustomBackground) : that.showCustomBackground == null;
    }

    /**
     * Combines the three field hashes with the usual 31 multiplier, counting null fields as 0;
     * with all three null the result is 0.
     */
    @Override
    public int hashCode() {
        int result = service != null ? service.hashCode() : 0;
        result = 31 * result + (filename != null ? filename.hashCode() : 0);
        result = 31 * result + (showCustomBackground != null ? showCustomBackground.hashCode() : 0);
        return result;
    }
}
