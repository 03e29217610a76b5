package apps.aapnainfotech.energygame.networking;

import c.a.b.j;

import e.a_2;
import e.w.m;

public interface WebService {

    void doLogin(
            @m("userName") String user_name,
            @m("password") String password,
            a_2<j> login
    );


    void doregister(
            @m("userDetail") String user_detail,
            a_2<j> login
    );

    void getScore(
            @m("level") String level,
            a_2<j> login
    );

    void saveScore(
            @m("scoreValue") String score_value,
            a_2<j> login
    );


}
