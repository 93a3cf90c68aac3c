"""Stand-in for the app's web service: the ASMX-style JSON service at
http://news-portal.example/services.asmx and http://services.example/services.asmx,
which can't be had here.

Usage: python3 stubs/service/server.py PORT   (PORT 0 picks a free one)

Binds 127.0.0.1 and prints "listening on PORT" once listening. The app reaches it through
the JVM proxy properties (http.proxyHost/http.proxyPort), so requests carry absolute URLs;
any host name is answered. /services.asmx/<Method> takes GET query strings and form-encoded
POST bodies and replies {"status", "message", "data"}; /files/<name> serves the placeholder
files in files/. Answers come from data.json and in-memory state (users, passwords, codes,
contest entries), which starts anew at each start. It makes the codes itself, and takes a
password reset only after the code mailed for it was checked. Codes a real service would mail
are printed as "mail to EMAIL: code CODE"; each call is logged as "METHOD PATH -> STATUS".
"""
import json
import mimetypes
import os
import secrets
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, 'files')
with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
    D = json.load(f)
USERS = D['users']
ENTRIES = {}  # contest id -> {email: entry}
LOCK = threading.Lock()

LOGIN_KEYS = ('user_id', 'firstname', 'lastname', 'email', 'mobile', 'user_status', 'country', 'DOB')
PROFILE_KEYS = LOGIN_KEYS + ('user_profile_id', 'title', 'gender', 'state', 'city', 'postal_code', 'photo',
                             'user_type_id', 'user_type', 'File_Number', 'token_id', 'device_os')
SERVICE_KEYS = ('GTA_profiles_id', 'name', 'city', 'province', 'category', 'sub_category', 'image_url',
                'rating', 'GTA_display_type_id', 'GTA_display_type', 'dummy')
PROFILE_SERVICE_KEYS = ('GTA_profiles_id', 'name', 'phone', 'mobile', 'fax', 'toll_free', 'email', 'website',
                        'city', 'province', 'location', 'details', 'tags', 'image_url', 'pdf_file', 'rating',
                        'status', 'added_on', 'added_by', 'GTA_display_type_id', 'category', 'sub_category')


def log(line):
    print(line, flush=True)


def fail(message):
    return 0, message, []


def found(items):
    return 1, 'Success' if items else 'No records found', items


def num(p, key):
    try:
        return int(p.get(key, ''))
    except ValueError:
        return None


def user_by_id(p):
    n = num(p, 'user_id')
    return next((u for u in USERS if u['user_id'] == n), None)


def user_by_email(email):
    email = email.strip().lower()
    return next((u for u in USERS if u['email'].lower() == email), None)


def public(u, keys):
    u = dict(u, user_status=1 if u['verified'] else 0, user_profile_id=u['user_id'])
    return {k: u[k] for k in keys}


def register(p):
    email = p.get('Email_Id', '').strip()
    if user_by_email(email):
        return fail('Email already registered')
    uid = max(u['user_id'] for u in USERS) + 1
    code = str(1000 + secrets.randbelow(9000))
    USERS.append(dict(D['new_user'], user_id=uid, firstname=p.get('First_Name', ''),
                      lastname=p.get('Last_Name', ''), mobile=p.get('Mobile_No', ''), email=email,
                      password=p.get('Password', ''), verified=False, code=code, File_Number='F-%d' % (1000 + uid),
                      token_id=p.get('Device_Token', ''), device_os=p.get('Device_OS', '')))
    log('mail to %s: code %s' % (email, code))
    return 1, 'Registered successfully, please enter the code sent to your email', uid


def check_otp(p):
    u = user_by_id(p)
    if not u:
        return fail('User not found')
    if not u['code'] or p.get('OTP', '').strip() != u['code']:
        return fail('Invalid OTP')
    u['verified'], u['code'], u['may_reset'] = True, None, u.pop('resetting', False)
    return 1, 'OTP verified successfully', []


def login(p):
    u = user_by_email(p.get('Email', ''))
    if not u:
        return fail('Email is not registered')
    if u['password'] != p.get('Password'):
        return fail('Incorrect password')
    if not u['verified']:
        return fail('Account is not verified, please enter the code sent to your email')
    return 1, 'Login successful', [public(u, LOGIN_KEYS)]


def forget_password(p):
    u = user_by_email(p.get('Email', ''))
    if not u:
        return fail('Email is not registered')
    u['code'], u['resetting'] = str(1000 + secrets.randbelow(9000)), True
    log('mail to %s: code %s' % (u['email'], u['code']))
    return 1, 'A code has been sent to your email', [{'user_id': u['user_id']}]


def reset_password(p):
    u = user_by_id(p)
    if not u:
        return fail('User not found')
    if not u.pop('may_reset', False):
        return fail('Please enter the code sent to your email first')
    u['password'] = p.get('New_Password', '')
    return 1, 'Password reset successfully', []


def profile(p):
    u = user_by_id(p)
    if not u:
        return fail('User not found')
    return 1, 'Success', [public(u, PROFILE_KEYS)]


def update_profile(p):
    u = user_by_id(p)
    if not u:
        return fail('User not found')
    other = user_by_email(p.get('Email_Id', ''))
    if other and other is not u:
        return fail('Email already registered')
    u.update(firstname=p.get('First_Name', ''), lastname=p.get('Last_Name', ''),
             mobile=p.get('Mobile_No', ''), email=p.get('Email_Id', '').strip())
    return 1, 'Profile updated successfully', []


def change_password(p):
    u = user_by_id(p)
    if not u:
        return fail('User not found')
    if u['password'] != p.get('Old_Password'):
        return fail('Old password is incorrect')
    u['password'] = p.get('New_Password', '')
    return 1, 'Password changed successfully', []


def news(lang):
    return sorted(D['news'][lang], key=lambda n: (n['date'], n['id']), reverse=True)


def breaking(lang):
    def method(p):
        n = num(p, 'News_Count')
        return found(news(lang)[:n] if n is not None and n >= 0 else news(lang))
    return method


def news_detail(lang):
    def method(p):
        n = num(p, 'News_Id')
        item = next((x for x in D['news'][lang] if x['id'] == n), None)
        return (1, 'Success', [item]) if item else fail('News not found')
    return method


def ads(p):
    pos = num(p, 'Ad_Position_Id')
    name, size = D['ad_positions'].get(str(pos), ('', ''))
    start, end = D['ad_dates']
    return found([{'Ad_position_id': pos, 'Ad_master_id': a['id'], 'Ad_position': name, 'Ad_size': size,
                   'Ad_title': a['title'], 'Ad_image_url': a['image'], 'Ad_target_url': a['target'],
                   'Ad_start_date': start, 'Ad_end_date': end, 'status': 1, 'Ad_category_id': a['category'],
                   'Ad_category': D['ad_categories'][str(a['category'])]}
                  for a in D['ads'] if a['position'] == pos])


def current_contest():
    return max(D['contests'], key=lambda c: c['start_date'])


def contest_apply(p):
    cid = num(p, 'Contest_Id')
    if not any(c['contest_id'] == cid for c in D['contests']):
        return fail('Contest not found')
    email = p.get('Email', '').strip().lower()
    entries = ENTRIES.setdefault(cid, {})
    if email in entries:
        return fail('This email has already entered the contest')
    entries[email] = {k: p.get(k, '') for k in ('User_Id', 'Name', 'Phone_No', 'Answer')}
    log('entry to contest %d from %s' % (cid, email))
    return 1, 'Thank you for participating in the contest', []


def gallery_categories(p):
    return found([dict(c, Gallery_List=[g for g in D['galleries']
                                        if g['gallery_category_id'] == c['gallery_category_id']])
                  for c in D['gallery_categories']])


def gallery_images(p):
    n = num(p, 'gallery_id')
    return found([i for i in D['gallery_images'] if i['gallery_id'] == n])


def search(p):
    kw, city, prov = (p.get(k, '').strip().lower() for k in ('keyword', 'city', 'province'))
    hits = [b for b in D['businesses']
            if kw in '\n'.join((b['category'], b['sub_category'], b['name'])).lower()
            and city in ('', b['city'].lower()) and prov in ('', b['province'].lower())]
    hits.sort(key=lambda b: (b['GTA_display_type_id'], b['name']))
    types = D['display_types']
    return found([{k: dict(b, GTA_display_type=types[str(b['GTA_display_type_id'])])[k] for k in SERVICE_KEYS}
                  for b in hits])


def service_profile(p):
    n = num(p, 'GTA_Profile_Id')
    b = next((x for x in D['businesses'] if x['GTA_profiles_id'] == n), None)
    if not b:
        return fail('Business not found')
    return 1, 'Success', [{k: b.get(k, '') for k in PROFILE_SERVICE_KEYS}]


METHODS = {
    'User_Register': register,
    'User_Check_OTP_For_Login': check_otp,
    'User_Login': login,
    'User_ForgetPassword': forget_password,
    'User_ResetPassword': reset_password,
    'User_Get_User_Profile_Details': profile,
    'User_Update_User_Profile': update_profile,
    'User_ChangePassword': change_password,
    'Get_Company_Details': lambda p: (1, 'Success', [D['company']]),
    'Get_English_Breaking_News': breaking('english'),
    'Get_Punjabi_Breaking_News': breaking('punjabi'),
    'Get_English_News_For_Inner_Section': lambda p: found(news('english')),
    'Get_Punjabi_News_For_Inner_Section': lambda p: found(news('punjabi')),
    'Get_English_News_Detail': news_detail('english'),
    'Get_Punjabi_News_Detail': news_detail('punjabi'),
    'Ad_Get_Ads_By_Position': ads,
    'Contest_Get_Contest_Details': lambda p: (1, 'Success', [current_contest()]),
    'Contest_Apply_For_Contest': contest_apply,
    'Gallery_Get_Category_Wise_Gallery': gallery_categories,
    'Gallery_Get_Gallery_Images': gallery_images,
    'GTA_Get_Categories': lambda p: found(D['gta_categories']),
    'GTA_Get_Search_Keywords': lambda p: found([{'GTA_category': k} for k in D['search_keywords']]),
    'GTA_Get_Search_Results': search,
    'GTA_Get_Profile_Details': service_profile,
}


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def do_GET(self):
        self.answer('')

    def do_POST(self):
        size = int(self.headers.get('Content-Length') or 0)
        self.answer(self.rfile.read(size).decode('utf-8'))

    def answer(self, body):
        url = urlsplit(self.path)
        path = url.path
        if path.startswith('/files/'):
            name = os.path.basename(path)
            file = os.path.join(FILES, name)
            if name and os.path.isfile(file):
                with open(file, 'rb') as f:
                    return self.send(200, f.read(), mimetypes.guess_type(name)[0] or 'application/octet-stream')
            return self.send(404, b'Not found', 'text/plain')
        name = path[len('/services.asmx/'):] if path.startswith('/services.asmx/') else ''
        method = METHODS.get(name)
        if not method:
            log('%s %s -> 404' % (self.command, path))
            return self.send(404, json.dumps({'status': 0, 'message': 'Unknown method ' + name, 'data': []}).encode(),
                             'application/json')
        params = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        params.update({k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()})
        with LOCK:
            status, message, data = method(params)
            log('%s %s -> %d' % (self.command, path, status))
        self.send(200, json.dumps({'status': status, 'message': message, 'data': data}).encode(), 'application/json')

    def send(self, code, payload, content_type):
        self.send_response(code)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    log('listening on %d' % server.server_address[1])
    server.serve_forever()
