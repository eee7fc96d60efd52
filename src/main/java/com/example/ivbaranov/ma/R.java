package com.example.ivbaranov.ma;

public final class R {
  private R() {}

  public static final class attr {
    public static final int mli_border = 0x7f040314;

    public static final int mli_border_color = 0x7f040315;

    public static final int mli_border_size = 0x7f040316;

    public static final int mli_initials = 0x7f040317;

    public static final int mli_initials_number = 0x7f040318;

    public static final int mli_letter = 0x7f040319;

    public static final int mli_letter_color = 0x7f04031a;

    public static final int mli_letter_size = 0x7f04031b;

    public static final int mli_letters_number = 0x7f04031c;

    public static final int mli_round_rect_rx = 0x7f04031d;

    public static final int mli_round_rect_ry = 0x7f04031e;

    public static final int mli_shape_color = 0x7f04031f;

    public static final int mli_shape_type = 0x7f040320;

    private attr() {}
  }

  public static final class id {
    public static final int circle = 0x7f0a00ed;

    public static final int rect = 0x7f0a026f;

    public static final int round_rect = 0x7f0a027a;

    public static final int triangle = 0x7f0a03c4;

    private id() {}
  }

  public static final class styleable {
    public static final int MaterialLetterIcon_mli_border = 0;

    public static final int MaterialLetterIcon_mli_border_color = 1;

    public static final int MaterialLetterIcon_mli_border_size = 2;

    public static final int MaterialLetterIcon_mli_initials = 3;

    public static final int MaterialLetterIcon_mli_initials_number = 4;

    public static final int MaterialLetterIcon_mli_letter = 5;

    public static final int MaterialLetterIcon_mli_letter_color = 6;

    public static final int MaterialLetterIcon_mli_letter_size = 7;

    public static final int MaterialLetterIcon_mli_letters_number = 8;

    public static final int MaterialLetterIcon_mli_round_rect_rx = 9;

    public static final int MaterialLetterIcon_mli_round_rect_ry = 10;

    public static final int MaterialLetterIcon_mli_shape_color = 11;

    public static final int MaterialLetterIcon_mli_shape_type = 12;

    public static final int[] MaterialLetterIcon = {
      0x7f040314, 0x7f040315, 0x7f040316, 0x7f040317, 0x7f040318, 0x7f040319, 0x7f04031a, 0x7f04031b, 
      0x7f04031c, 0x7f04031d, 0x7f04031e, 0x7f04031f, 0x7f040320
    };

    private styleable() {}
  }
}
