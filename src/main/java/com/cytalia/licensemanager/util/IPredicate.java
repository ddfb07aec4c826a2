/*
 * One-method filter, so callers can pass lambdas such as f -> true.
 */
package com.cytalia.licensemanager.util;

public interface IPredicate<T> {

    boolean apply(T item);
}
