/*
 * Declares an empty public class with no fields or methods.
 */
package com.teldalio.moazen.database;

public class MyDatabase
{
}
