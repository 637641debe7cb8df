/*
 * Shows a scrolling list of place names paired with fixed sunset or sunrise times, chosen by an
 * int extra on the launching intent, and opens a notice dialog over it. onCreate inflates the
 * layout, installs the toolbar as the action bar with an up arrow and prepares the RecyclerView.
 * It then branches once on the extra to build both the adapter's list and the matching dialog
 * text. The adapter is attached only after that branch, so both paths share one setAdapter call.
 * Pressing the up arrow ends the activity through onOptionsItemSelected.
 */
package com.vellelix.compass;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import alerts.DialogParams;
import app.ads.BannerAdActivity;
import app.compass.handlers.DividerItemDecoration;
import dialogs.DialogBuilder;
import sunrise.SunriseAdapter;
import sunrise.SunriseEntry;
import java.util.Arrays;

/**
 * Final class whose two lifecycle overrides below are everything it adds to BannerAdActivity.
 */
public final class SunriseActivity extends BannerAdActivity {
    /**
     * Intent extra key read in onCreate; a caller picks which list to show by putting an int under
     * it.
     */
    private static final String EXTRA_TYPE = "type";
    /**
     * Value of the extra that selects the sunset list; it is also the fallback when the extra is
     * absent, so a plain launch shows sunsets.
     */
    private static final int TYPE_BY_DEF = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before every findViewById below, because until the layout is set those lookups
        // find no views and return null.
        setContentView(R.layout.activity_sunrise);

        // The toolbar has to be installed as the action bar before getSupportActionBar is asked
        // for it on the next line.
        setSupportActionBar(findViewById(R.id.top_app_bar));

        final ActionBar actionBar = getSupportActionBar();
        // Without an action bar no up arrow is enabled, so onOptionsItemSelected would not receive
        // the home id from it.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Tells RecyclerView that its own size does not depend on adapter content; the list is set
        // once here and not changed afterwards.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));

        // Left unassigned here; each branch below creates it, so it is definitely assigned by the
        // time setAdapter runs.
        SunriseAdapter adapter;

        // Any value other than TYPE_BY_DEF, such as 1 or -5, falls to the else branch and shows
        // sunrise times; only 0 or a missing extra gives sunsets.
        final int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_BY_DEF);
        if (type == TYPE_BY_DEF) {
            // Sunset branch: the title and list hold afternoon times, with one SunriseEntry per
            // place made of a name and a ready-to-display time string.
            setTitle("2024년 해넘이 시각");
            adapter = new SunriseAdapter();
            // Arrays.asList returns a fixed-size list backed by the array, so code holding
            // adapter.list can replace elements, but adding or removing throws
            // UnsupportedOperationException. Array order is display order: main cities first, then
            // coastal spots, then mountains.
            adapter.list = Arrays.asList(new SunriseEntry[]{new SunriseEntry("서울", "오후 5시 23분"), new SunriseEntry("부산", "오후 5시 21분"), new SunriseEntry("대구", "오후 5시 21분"), new SunriseEntry("인천", "오후 5시 24분"), new SunriseEntry("세종", "오후 5시 25분"), new SunriseEntry("대전", "오후 5시 25분"), new SunriseEntry("광주", "오후 5시 30분"), new SunriseEntry("울산", "오후 5시 19분"), new SunriseEntry("독도", "오후 5시 4분"), new SunriseEntry("울릉도", "오후 5시 8분"), new SunriseEntry("감포 수중릉", "오후 5시 18분"), new SunriseEntry("강릉 경포대", "오후 5시 15분"), new SunriseEntry("강릉 정동진", "오후 5시 14분"), new SunriseEntry("강릉 주문진", "오후 5시 15분"), new SunriseEntry("강화도 동막", "오후 5시 25분"), new SunriseEntry("거제 학동몽돌", "오후 5시 24분"), new SunriseEntry("고성 백도", "오후 5시 15분"), new SunriseEntry("고성 송지호", "오후 5시 15분"), new SunriseEntry("고성 화진포", "오후 5시 15분"), new SunriseEntry("고흥 외나로도", "오후 5시 29분"), new SunriseEntry("당진 난지도", "오후 5시 27분"), new SunriseEntry("당진 왜목마을", "오후 5시 26분"), new SunriseEntry("대왕암공원", "오후 5시 19분"), new SunriseEntry("동해 망상", "오후 5시 14분"), new SunriseEntry("동해 추암", "오후 5시 15분"), new SunriseEntry("무안 도리포", "오후 5시 32분"), new SunriseEntry("무의도 하나개", "오후 5시 26분"), new SunriseEntry("보령 대천", "오후 5시 28분"), new SunriseEntry("보령 무창포", "오후 5시 28분"), new SunriseEntry("부산 다대포", "오후 5시 22분"), new SunriseEntry("부산 태종대", "오후 5시 21분"), new SunriseEntry("부산 해운대", "오후 5시 21분"), new SunriseEntry("부안 격포", "오후 5시 30분"), new SunriseEntry("부안 곰소항", "오후 5시 30분"), new SunriseEntry("삼척 맹방", "오후 5시 15분"), new SunriseEntry("서귀포 강정", "오후 5시 36분"), new SunriseEntry("서귀포 마라도", "오후 5시 38분"), new SunriseEntry("서귀포 이어도", "오후 5시 38분"), new SunriseEntry("서귀포 표선", "오후 5시 35분"), new SunriseEntry("서산 간월암", "오후 5시 28분"), new SunriseEntry("서천 춘장대", "오후 5시 29분"), new SunriseEntry("석모도 민머루", "오후 5시 25분"), new SunriseEntry("성산 일출봉", "오후 5시 34분"), new SunriseEntry("속초항", "오후 5시 15분"), new SunriseEntry("신안 가거도", "오후 5시 40분"), new SunriseEntry("신안 홍도", "오후 5시 38분"), new SunriseEntry("신안 흑산항", "오후 5시 37분"), new SunriseEntry("안면도 꽃지", "오후 5시 29분"), new SunriseEntry("양양 낙산", "오후 5시 15분"), new SunriseEntry("양양 하조대", "오후 5시 15분"), new SunriseEntry("영광 가마미", "오후 5시 31분"), new SunriseEntry("영덕 고래불", "오후 5시 16분"), new SunriseEntry("영덕 장사", "오후 5시 17분"), new SunriseEntry("영흥도 장경리", "오후 5시 26분"), new SunriseEntry("완도 보길도", "오후 5시 34분"), new SunriseEntry("울산 간절곶", "오후 5시 19분"), new SunriseEntry("울산 방어진", "오후 5시 19분"), new SunriseEntry("울산 주전몽돌", "오후 5시 19분"), new SunriseEntry("울진 망양정", "오후 5시 15분"), new SunriseEntry("울진 죽변", "오후 5시 15분"), new SunriseEntry("인천 대청도", "오후 5시 32분"), new SunriseEntry("인천 백령도", "오후 5시 31분"), new SunriseEntry("인천 소청도", "오후 5시 31분"), new SunriseEntry("인천 연평도", "오후 5시 28분"), new SunriseEntry("인천 월미도", "오후 5시 25분"), new SunriseEntry("인천 을왕리", "오후 5시 26분"), new SunriseEntry("제주 차귀도", "오후 5시 38분"), new SunriseEntry("제주 협재", "오후 5시 37분"), new SunriseEntry("진도 세방낙조", "오후 5시 35분"), new SunriseEntry("태안 만리포", "오후 5시 29분"), new SunriseEntry("포항 구룡포", "오후 5시 17분"), new SunriseEntry("포항 칠포", "오후 5시 17분"), new SunriseEntry("포항 호미곶", "오후 5시 17분"), new SunriseEntry("포항 화진", "오후 5시 17분"), new SunriseEntry("해남 땅끝마을", "오후 5시 34분"), new SunriseEntry("화성 궁평", "오후 5시 25분"), new SunriseEntry("화성 전곡항", "오후 5시 25분"), new SunriseEntry("화성 제부도", "오후 5시 26분"), new SunriseEntry("가지산(울산)", "오후 5시 20분"), new SunriseEntry("내연산(포항)", "오후 5시 17분"), new SunriseEntry("두타산(동해)", "오후 5시 15분"), new SunriseEntry("보현산(영천)", "오후 5시 19분"), new SunriseEntry("설악산(인제)", "오후 5시 16분"), new SunriseEntry("소백산(단양)", "오후 5시 19분"), new SunriseEntry("오대산(홍천)", "오후 5시 16분"), new SunriseEntry("응봉산(서울)", "오후 5시 15분"), new SunriseEntry("주왕산(청송)", "오후 5시 17분"), new SunriseEntry("청량산(봉화)", "오후 5시 17분"), new SunriseEntry("토함산(경주)", "오후 5시 18분"), new SunriseEntry("팔공산(군위)", "오후 5시 20분"), new SunriseEntry("천성산(양산)", "오후 5시 20분")});

            // The bare braces only scope params; the builder's title and message are filled before
            // the button is set and the dialog is shown.
            final var dialog_builder = new DialogBuilder(this); {
                final var params = (DialogParams) dialog_builder.params;
                params.title = "안내";
                params.message = "이 정보는 한국천문연구원이 공개한 것으로, 수평선과 일치하는 해발고도 0m를 기준으로 한 시각입니다.\n\n한 해 동안 디지털 나침반을 이용해 주셔서 대단히 감사합니다.";
            }
            // No listener is passed, so pressing OK runs no code of this activity.
            dialog_builder.setPositiveButton(android.R.string.ok, null);
            // Shown on every onCreate, including when the activity is recreated after a
            // configuration change, because savedInstanceState is not checked.
            dialog_builder.show();
        } else {
            // Sunrise branch: same structure as the sunset branch, but the title and times are for
            // the morning.
            setTitle("2025년 해돋이 시각");
            adapter = new SunriseAdapter();
            // Uses the same place order as the sunset list, so a given row position names the same
            // place in both lists.
            adapter.list = Arrays.asList(new SunriseEntry[]{new SunriseEntry("서울", "오전 7시 47분"), new SunriseEntry("부산", "오전 7시 32분"), new SunriseEntry("대구", "오전 7시 36분"), new SunriseEntry("인천", "오전 7시 48분"), new SunriseEntry("세종", "오전 7시 43분"), new SunriseEntry("대전", "오전 7시 42분"), new SunriseEntry("광주", "오전 7시 41분"), new SunriseEntry("울산", "오전 7시 32분"), new SunriseEntry("독도", "오전 7시 26분"), new SunriseEntry("울릉도", "오전 7시 31분"), new SunriseEntry("감포 수중릉", "오전 7시 32분"), new SunriseEntry("강릉 경포대", "오전 7시 40분"), new SunriseEntry("강릉 정동진", "오전 7시 39분"), new SunriseEntry("강릉 주문진", "오전 7시 40분"), new SunriseEntry("강화도 동막", "오전 7시 49분"), new SunriseEntry("거제 학동몽돌", "오전 7시 33분"), new SunriseEntry("고성 백도", "오전 7시 43분"), new SunriseEntry("고성 송지호", "오전 7시 43분"), new SunriseEntry("고성 화진포", "오전 7시 43분"), new SunriseEntry("고흥 외나로도", "오전 7시 36분"), new SunriseEntry("당진 난지도", "오전 7시 48분"), new SunriseEntry("당진 왜목마을", "오전 7시 47분"), new SunriseEntry("대왕암공원", "오전 7시 31분"), new SunriseEntry("동해 망상", "오전 7시 38분"), new SunriseEntry("동해 추암", "오전 7시 38분"), new SunriseEntry("무안 도리포", "오전 7시 43분"), new SunriseEntry("무의도 하나개", "오전 7시 49분"), new SunriseEntry("보령 대천", "오전 7시 45분"), new SunriseEntry("보령 무창포", "오전 7시 45분"), new SunriseEntry("부산 다대포", "오전 7시 32분"), new SunriseEntry("부산 태종대", "오전 7시 32분"), new SunriseEntry("부산 해운대", "오전 7시 32분"), new SunriseEntry("부안 격포", "오전 7시 44분"), new SunriseEntry("부안 곰소항", "오전 7시 43분"), new SunriseEntry("삼척 맹방", "오전 7시 37분"), new SunriseEntry("서귀포 강정", "오전 7시 37분"), new SunriseEntry("서귀포 마라도", "오전 7시 38분"), new SunriseEntry("서귀포 이어도", "오전 7시 38분"), new SunriseEntry("서귀포 표선", "오전 7시 36분"), new SunriseEntry("서산 간월암", "오전 7시 46분"), new SunriseEntry("서천 춘장대", "오전 7시 45분"), new SunriseEntry("석모도 민머루", "오전 7시 50분"), new SunriseEntry("성산 일출봉", "오전 7시 36분"), new SunriseEntry("속초항", "오전 7시 42분"), new SunriseEntry("신안 가거도", "오전 7시 45분"), new SunriseEntry("신안 홍도", "오전 7시 46분"), new SunriseEntry("신안 흑산항", "오전 7시 45분"), new SunriseEntry("안면도 꽃지", "오전 7시 46분"), new SunriseEntry("양양 낙산", "오전 7시 42분"), new SunriseEntry("양양 하조대", "오전 7시 41분"), new SunriseEntry("영광 가마미", "오전 7시 43분"), new SunriseEntry("영덕 고래불", "오전 7시 34분"), new SunriseEntry("영덕 장사", "오전 7시 34분"), new SunriseEntry("영흥도 장경리", "오전 7시 48분"), new SunriseEntry("완도 보길도", "오전 7시 40분"), new SunriseEntry("울산 간절곶", "오전 7시 31분"), new SunriseEntry("울산 방어진", "오전 7시 31분"), new SunriseEntry("울산 주전몽돌", "오전 7시 31분"), new SunriseEntry("울진 망양정", "오전 7시 35분"), new SunriseEntry("울진 죽변", "오전 7시 36분"), new SunriseEntry("인천 대청도", "오전 7시 57분"), new SunriseEntry("인천 백령도", "오전 7시 57분"), new SunriseEntry("인천 소청도", "오전 7시 56분"), new SunriseEntry("인천 연평도", "오전 7시 52분"), new SunriseEntry("인천 월미도", "오전 7시 48분"), new SunriseEntry("인천 을왕리", "오전 7시 49분"), new SunriseEntry("제주 차귀도", "오전 7시 39분"), new SunriseEntry("제주 협재", "오전 7시 39분"), new SunriseEntry("진도 세방낙조", "오전 7시 42분"), new SunriseEntry("태안 만리포", "오전 7시 48분"), new SunriseEntry("포항 구룡포", "오전 7시 32분"), new SunriseEntry("포항 칠포", "오전 7시 33분"), new SunriseEntry("포항 호미곶", "오전 7시 32분"), new SunriseEntry("포항 화진", "오전 7시 34분"), new SunriseEntry("해남 땅끝마을", "오전 7시 40분"), new SunriseEntry("화성 궁평", "오전 7시 47분"), new SunriseEntry("화성 전곡항", "오전 7시 47분"), new SunriseEntry("화성 제부도", "오전 7시 47분"), new SunriseEntry("가지산(울산)", "오전 7시 33분"), new SunriseEntry("내연산(포항)", "오전 7시 34분"), new SunriseEntry("두타산(동해)", "오전 7시 38분"), new SunriseEntry("보현산(영천)", "오전 7시 35분"), new SunriseEntry("설악산(인제)", "오전 7시 42분"), new SunriseEntry("소백산(단양)", "오전 7시 39분"), new SunriseEntry("오대산(홍천)", "오전 7시 41분"), new SunriseEntry("응봉산(서울)", "오전 7시 37분"), new SunriseEntry("주왕산(청송)", "오전 7시 35분"), new SunriseEntry("청량산(봉화)", "오전 7시 37분"), new SunriseEntry("토함산(경주)", "오전 7시 32분"), new SunriseEntry("팔공산(군위)", "오전 7시 36분"), new SunriseEntry("천성산(양산)", "오전 7시 32분")});

            // Built and filled the same way as the sunset dialog, with a greeting as the title.
            final var dialog_builder = new DialogBuilder(this); {
                final var params = (DialogParams) dialog_builder.params;
                params.title = "새해 복 많이 받으세요!";
                // The message states that the times are for sea level and that higher ground sees
                // the sun earlier, about five minutes at 600 m and seven at 1200 m; the listed
                // strings themselves are not adjusted.
                params.message = "2025년 한 해에도 행운과 건강이 따르시길 바랍니다.\n\n이 정보는 한국천문연구원이 공개한 것으로, 수평선과 일치하는 해발고도 0m를 기준으로 한 시각입니다. 해발고도가 높아질수록 시각이 빨라지므로 주의해 주세요. 600m 높이에서 약 5분이 빨라지며, 1200m 높이에서 약 7분이 빨라집니다.";
            }
            dialog_builder.setPositiveButton(android.R.string.ok, null);
            dialog_builder.show();
        }
        // Attached once, after the branch, so the rows show whichever list that branch built.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate; finishing returns to the previous
        // activity on the back stack.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Other items go to the base class, whose return value reports whether the item was
        // handled.
        return super.onOptionsItemSelected(item);
    }
}
