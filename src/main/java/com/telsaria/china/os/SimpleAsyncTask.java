/*
 * Base for tasks with Object parameters, no progress and no result.
 */
package com.telsaria.china.os;

public abstract class SimpleAsyncTask extends ChinaAsyncTask<Object, Void, Void> {
}
