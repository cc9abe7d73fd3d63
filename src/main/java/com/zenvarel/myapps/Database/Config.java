package com.zenvarel.myapps.Database;

// Untuk mengatur setting aplikasi kalian

public class Config {

    public static final String DATABASE = "http://database.example/api/";


    // Masukkan jumlah grid layout disini
    public static final int SET_GRID_COLUM = 2;


    // Jika tidak ingin menggunakan iklan, tinggal rubah "true" menjadi "false"
    public static final boolean ENABLE_ADMOB_ADS = true;
    /**
     * Both ad networks can be switched on and off separately.
     */
    public static final boolean ENABLE_STARTAPP_ADS = true;

}
