#!/usr/bin/env python3
"""Writes the app's placeholder art: one small PNG per icon name, one solid shape each.

The first commit has no art. Each icon the code names gets a plain shape in a colour that tells it
apart (selected / unselected states differ in colour and fill). Run from the project root:
    python3 tools/placeholder-art.py
It (re)writes src/main/res/mipmap-xxhdpi/<name>.png for every entry of ICONS (drawable-xxhdpi for a
"drawable/<name>" entry), and src/main/res/raw/<name>.wav, a plain tone, for every entry of TONES.
"""
import math, os, struct, wave, zlib

SIZE = 48
RES = 'src/main/res'

# name: (shape, colour RGB hex). Shapes: circle, ring, square, frame, triangle, bar.
ICONS = {
    'eye_open_icon': ('triangle', '2891F7'),
    'eye_close_icon': ('bar', '999999'),
    'dot_selected_icon': ('circle', '2891F7'),
    'dot_unselected_icon': ('ring', 'BBBBBB'),
    'ic_launcher': ('square', '2891F7'),
    'drawable/rc_ext_plugin_card_selector': ('frame', '21A366'),
    'drawable/rc_ext_plugin_cloud_disk_selector': ('frame', '2891F7'),
    'add_friend_icon': ('circle', '21A366'),
    'approval_rejection_logo_icon': ('triangle', 'E2463B'),
    'approved_logo_icon': ('triangle', '21A366'),
    'audio_icon': ('square', '1AAE9F'),
    'chat_authority_icon': ('frame', 'F0A020'),
    'chat_excel_icon': ('square', '21A366'),
    'chat_file_video_icon': ('square', 'E84393'),
    'chat_file_voice_icon': ('square', '1AAE9F'),
    'chat_pdf_icon': ('square', 'E2463B'),
    'chat_pic_icon': ('square', '9B59D6'),
    'chat_ppt_icon': ('square', 'F07B24'),
    'chat_txt_icon': ('square', '8A8A8A'),
    'chat_unknow_icon': ('square', '555555'),
    'chat_word_icon': ('square', '2B6CD8'),
    'default_group_head_icon': ('circle', 'C8CCD2'),
    'default_head_icon': ('circle', 'C8CCD2'),
    'doc_icon': ('square', '2B6CD8'),
    'feedback_day_fall': ('triangle', '21A366'),
    'feedback_day_rose': ('triangle', 'E2463B'),
    'feedback_fall': ('triangle', '21A366'),
    'feedback_rose': ('triangle', 'E2463B'),
    'folder_blue_icon': ('frame', '2891F7'),
    'give_like_icon': ('ring', 'E2463B'),
    'give_like_icon2': ('circle', 'E2463B'),
    'group_chat_icon': ('square', '2891F7'),
    'group_chat_item_icon': ('square', '2891F7'),
    'handle_logo_icon': ('circle', '2891F7'),
    'jiahao_icon': ('square', '21A366'),
    'jianhao_icon': ('bar', 'E2463B'),
    'message_selected_icon': ('circle', '2891F7'),
    'message_unselected_icon': ('ring', 'BBBBBB'),
    'pdf_icon': ('square', 'E2463B'),
    'pic_fail_icon': ('square', '9B59D6'),
    'pop_collection_icon': ('ring', 'F0C020'),
    'pop_delete_icon': ('bar', 'E2463B'),
    'pop_download_icon': ('triangle', '2891F7'),
    'pop_move_icon': ('frame', '555555'),
    'pop_rename_icon': ('frame', '2891F7'),
    'ppt_icon': ('square', 'F07B24'),
    'scan_gray_icnon': ('frame', '8A8A8A'),
    'success_feedback': ('circle', '21A366'),
    'success_handler_confirm': ('square', '21A366'),
    'success_pigeonhole': ('triangle', '21A366'),
    'task_approve_pass_icon': ('triangle', '21A366'),
    'task_cancel_icon': ('bar', 'E2463B'),
    'task_incomplete_icon': ('ring', 'F0A020'),
    'task_pass_advance_icon': ('triangle', '2891F7'),
    'task_pass_extension_icon': ('triangle', 'F07B24'),
    'task_pass_normal_icon': ('triangle', '21A366'),
    'task_pass_overdue_icon': ('triangle', '8A8A8A'),
    'task_pause_icon': ('bar', 'F0A020'),
    'task_postpone_icon': ('bar', '9B59D6'),
    'task_refuse_icon': ('triangle', 'E2463B'),
    'text_icon': ('square', '8A8A8A'),
    'thinktank_collected_icon': ('circle', 'F0C020'),
    'thinktank_collection_icon': ('ring', 'F0C020'),
    'thinktank_like_icon': ('ring', 'E2463B'),
    'thinktank_liked_icon': ('circle', 'E2463B'),
    'thinktank_punched_icon': ('circle', '21A366'),
    'txl_go_icon': ('triangle', 'BBBBBB'),
    'unknow_file_icon': ('square', '555555'),
    'wait_feedback': ('ring', 'F0A020'),
    'wait_handler_confirm': ('frame', 'F0A020'),
    'wait_pigeonhole': ('bar', 'F0A020'),
    'xls_icon': ('square', '21A366'),
    'back_icon': ('triangle', '333333'),
    'more_icon': ('bar', '333333'),
    'mine_selected_icon': ('square', '2891F7'),
    'mine_unselected_icon': ('frame', 'BBBBBB'),
    'qr_code_icon': ('frame', '333333'),
    'iv_type_down_icon': ('bar', '999999'),
    'iv_type_up_icon': ('triangle', '1784FF'),
    'study_selected_icon': ('square', '2891F7'),
    'study_unselected_icon': ('frame', '999999'),
    'hot_popularity_icon': ('triangle', '999999'),
    'hot_popularity_color_icon': ('triangle', 'EB453F'),
    'hot_coll_icon': ('ring', '999999'),
    'hot_coll_color_icon': ('circle', 'FF8D1A'),
    'hot_forword_icon': ('frame', '999999'),
    'hot_forwor_color_icon': ('square', '0980F4'),
    'hot_discussion_icon': ('bar', '999999'),
    'hot_discussion_color_icon': ('bar', '7948EA'),
    'hot_red_dot_icon': ('circle', 'E2463B'),
    'hot_dot_gray_icon': ('circle', 'BBBBBB'),
    'think_tank_close_icon': ('bar', 'BBBBBB'),
    'thinktank_colled_icon': ('circle', 'F0C020'),
    'tinktank_gived_icon': ('circle', 'E2463B'),
    'thinktank_punch_icon': ('ring', '21A366'),
    'search_icon': ('ring', '666666'),
    'drawable/rc_location_marker': ('triangle', 'E2463B'),
    'drawable/rc_location_my_locator': ('circle', '2891F7'),
    'drawable/rc_location_rt_loc_myself': ('triangle', '2891F7'),
    'drawable/rc_location_rt_loc_other': ('triangle', 'F07B24'),
    'drawable/rc_location_realtime_default_avatar': ('circle', 'C8CCD2'),
    'dot_noclick_icon': ('circle', 'BBBBBB'),
    'old_selected_icon': ('circle', '8ABFF5'),
    'give_liked_icon': ('circle', 'E2463B'),
    'video_play_icon': ('triangle', 'FFFFFF'),
    'upload_icon': ('triangle', '2891F7'),
    'close_icon': ('bar', '555555'),
    'file_video_icon': ('square', 'E84393'),
    'publish_user_checked_icon': ('circle', '2891F7'),
    'publish_user_uncheck_icon': ('ring', 'BBBBBB'),
    'publish_group_checked_icon': ('square', '2891F7'),
    'publish_group_uncheck_icon': ('frame', 'BBBBBB'),
    'thinktank_cover_icon': ('square', 'C8CCD2'),
    'thinktank_light_icon': ('square', '8FC3F7'),
    'send_comment_icon': ('triangle', '2891F7'),
    'top_icon': ('triangle', 'F07B24'),
    'red_dot_icon': ('circle', 'E2463B'),
    'work_selected_icon': ('square', '2891F7'),
    'work_unselected_icon': ('frame', 'BBBBBB'),
    'backlog_all_color_icon': ('circle', '2891F7'),
    'backlog_all_icon': ('ring', 'BBBBBB'),
    'backlog_initiatedcolor_icon': ('triangle', '2891F7'),
    'backlog_initiated_icon': ('triangle', 'BBBBBB'),
    'backlog_pending_color_icon': ('circle', 'F07B24'),
    'backlog_pending_icon': ('ring', 'BBBBBB'),
    'backlog_cc_color_icon': ('square', '9B59D6'),
    'backlog_cc_icon': ('frame', 'BBBBBB'),
    'backlog_agree_color_icon': ('circle', '21A366'),
    'backlog_agree_icon': ('ring', 'BBBBBB'),
    'backlog_refuse_color_icon': ('bar', 'E2463B'),
    'backlog_refuse_icon': ('bar', 'BBBBBB'),
    'backlog_handover_color_icon': ('triangle', '1AAE9F'),
    'backlog_handover_icon': ('triangle', 'BBBBBB'),
    'backlog_destory_color_icon': ('square', '555555'),
    'backlog_destory_icon': ('frame', 'BBBBBB'),
    'backlog_return_color_icon': ('triangle', 'F0A020'),
    'backlog_return_icon': ('frame', 'BBBBBB'),
    'backlog_other_color_icon': ('square', '2B6CD8'),
    'backlog_other_icon': ('frame', 'BBBBBB'),
    'iv_add_icon': ('square', '21A366'),
    'iv_edit_icon': ('frame', '2891F7'),
    'app_store_icon': ('square', 'F07B24'),
    'drawable/rc_unread_count_bg_normal': ('circle', 'E2463B'),
    'drawable/rc_unread_count_big_large': ('circle', 'E2463B'),
    'drawable/rc_unread_count_bg_large': ('circle', 'E2463B'),
    'share_icon': ('triangle', '21A366'),
    'txl_selected_icon': ('circle', '2891F7'),
    'txl_unselected_icon': ('ring', 'BBBBBB'),
    'chat_send_error_icon': ('circle', 'E2463B'),
    'chat_voice_right_icon': ('triangle', '2891F7'),
    'voice_left_play_three': ('triangle', '555555'),
    'chat_dialog_check_icon': ('ring', '2891F7'),
    'chat_dialog_copy_icon': ('frame', '555555'),
    'chat_dialog_delete_icon': ('bar', 'E2463B'),
    'chat_dialog_edit_icon': ('frame', '2891F7'),
    'chat_dialog_forward_icon': ('triangle', '2891F7'),
    'chat_dialog_quote_icon': ('square', '8A8A8A'),
    'chat_dialog_withdraw_icon': ('ring', 'F0A020'),
    'chat_dialog_wx_icon': ('circle', '21A366'),
    'chat_card_icon': ('frame', '21A366'),
    'chat_notice_icon': ('square', 'F0A020'),
    'empty_message_icon': ('ring', 'BBBBBB'),
    'empty_think_tank_icon': ('ring', 'BBBBBB'),
    'link_icon': ('frame', '2891F7'),
    'disturb_icon': ('bar', '8A8A8A'),
    'call_mute_icon': ('ring', 'FFFFFF'),
    'call_mute_open_icon': ('circle', 'FFFFFF'),
    'call_speakerphone_icon': ('frame', 'FFFFFF'),
    'call_speakerphone_open_icon': ('square', 'FFFFFF'),
    'call_switch_video_icon': ('triangle', 'BBBBBB'),
    'call_switch_video_open_icon': ('triangle', 'FFFFFF'),
    'call_hangup_icon': ('circle', 'E2463B'),
    'call_answer_icon': ('circle', '21A366'),
    'call_add_user_icon': ('square', '21A366'),
    'keyboard_icon': ('frame', '555555'),
    'voice_icon': ('ring', '555555'),
    'smile_icon': ('circle', 'F0C020'),
    'chat_menu_icon': ('square', '555555'),
    'voice_left_play_one': ('bar', '555555'),
    'voice_right_play_one': ('bar', '2891F7'),
    'final_group_icon': ('circle', '2891F7'),
    'association_certified_icon': ('triangle', '21A366'),
    'not_certified2_icon': ('triangle', '999999'),
    'brance_icon': ('circle', '21A366'),
    'association_fail_icon': ('circle', 'E2463B'),
    'deal_pigeonhole_icon': ('ring', 'F0A020'),
    'deal_pigeonholed_icon': ('circle', 'F0A020'),
    'deal_confirm_icon': ('ring', '2891F7'),
    'deal_have_confirm_icon': ('circle', '2891F7'),
    'deal_feedback_icon': ('ring', '1AAE9F'),
    'deal_have_feedback_icon': ('circle', '1AAE9F'),
    'deal_handler_icon': ('ring', '2B6CD8'),
    'deal_handled_icon': ('circle', '2B6CD8'),
    'deal_co_icon': ('square', '8A8A8A'),
    'deal_cc_icon': ('square', '9B59D6'),
    'deal_dealt_with_icon': ('ring', 'F07B24'),
    'deal_pass_icon': ('triangle', '21A366'),
    'deal_refuse_icon': ('triangle', 'E2463B'),
    'deal_revoke_icon': ('bar', '555555'),
    'deal_return_icon': ('bar', 'F0A020'),
    'deal_other_dealt_icon': ('frame', '21A366'),
}
# the chat's emoji faces, face_001 ... face_190: one shape and colour each, in turn
FACE_SHAPES = ('circle', 'ring', 'square', 'frame', 'triangle', 'bar')
FACE_COLOURS = ('F0C020', 'F07B24', 'E2463B', '21A366', '2891F7', '9B59D6', 'E84393')
for n in range(1, 191):
    ICONS['face_%03d' % n] = (FACE_SHAPES[n % 6], FACE_COLOURS[n % 7])


def inside(shape, x, y):
    c = (SIZE - 1) / 2.0
    r = ((x - c) ** 2 + (y - c) ** 2) ** 0.5
    if shape == 'circle':
        return r <= SIZE * 0.42
    if shape == 'ring':
        return SIZE * 0.30 <= r <= SIZE * 0.42
    if shape == 'square':
        return 6 <= x < SIZE - 6 and 6 <= y < SIZE - 6
    if shape == 'frame':
        return (6 <= x < SIZE - 6 and 6 <= y < SIZE - 6) and not (11 <= x < SIZE - 11 and 11 <= y < SIZE - 11)
    if shape == 'triangle':
        return y >= 8 and abs(x - c) <= (y - 8) * 0.6 and y < SIZE - 6
    if shape == 'bar':
        return 6 <= x < SIZE - 6 and SIZE * 0.42 <= y < SIZE * 0.58
    raise ValueError(shape)


def png(shape, colour):
    rgb = bytes.fromhex(colour)
    rows = b''
    for y in range(SIZE):
        rows += b'\0' + b''.join(rgb + b'\xff' if inside(shape, x, y) else b'\0\0\0\0' for x in range(SIZE))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', SIZE, SIZE, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


# Sounds the code plays (res/raw): a plain tone each, in pitches that tell them apart.
TONES = {'basic_ring': 440, 'basic_tones': 660}


def tone(path, pitch):
    rate = 8000
    with wave.open(path, 'wb') as f:
        f.setnchannels(1)
        f.setsampwidth(2)
        f.setframerate(rate)
        f.writeframes(b''.join(struct.pack('<h', int(8000 * math.sin(2 * math.pi * pitch * i / rate)))
                               for i in range(rate // 2)))


if __name__ == '__main__':
    os.makedirs(os.path.join(RES, 'raw'), exist_ok=True)
    for name, pitch in sorted(TONES.items()):
        tone(os.path.join(RES, 'raw', name + '.wav'), pitch)
    for name, (shape, colour) in sorted(ICONS.items()):
        kind, _, base = name.rpartition('/')
        out = os.path.join(RES, (kind or 'mipmap') + '-xxhdpi')
        os.makedirs(out, exist_ok=True)
        with open(os.path.join(out, base + '.png'), 'wb') as f:
            f.write(png(shape, colour))
    print('%d icons in %s' % (len(ICONS), RES))
