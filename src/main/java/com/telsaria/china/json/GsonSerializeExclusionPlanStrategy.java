/*
 * Adapts a SerializeExclusionPlan to Gson's ExclusionStrategy. Each field check is forwarded as
 * the field's declaring class and name, and each class check is forwarded unchanged.
 */
package com.telsaria.china.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class GsonSerializeExclusionPlanStrategy implements ExclusionStrategy {

    protected SerializeExclusionPlan plan;

    public GsonSerializeExclusionPlanStrategy(SerializeExclusionPlan plan) {
        this.plan = plan;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return plan.shouldExcludeField(f.getDeclaringClass(), f.getName());
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return plan.shouldExcludeClass(clazz);
    }
}
