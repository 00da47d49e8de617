package com.zalveren.miaolive.model;

import java.io.Serializable;

public class CatHouseHouseList implements Serializable {

}
