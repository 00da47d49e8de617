/*
 * Declares an empty class whose instances carry no data, only their type.
 */
package com.zalveren.miaolive.model;

public class EventNewCard {
}
