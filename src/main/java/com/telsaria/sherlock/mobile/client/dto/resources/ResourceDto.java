/*
 * Resource descriptor tied to an entity: its ids, name, hash, link, width and height, and a
 * nullable custom-background flag.
 */
package com.telsaria.sherlock.mobile.client.dto.resources;

import java.util.UUID;

public class ResourceDto {
    public UUID entityId;
    public String resourceName;
    public UUID resourceId;
    public String hash;
    public String link;
    public Integer resourceWidth;
    public Integer resourceHeight;
    public Boolean showCustomBackground;
}
