package com.evroto.primestreet;

/**
 * A dummy class that trigger the data binding to generate all Binding classes.
 */
public class DataBindingTriggerClass {
}
